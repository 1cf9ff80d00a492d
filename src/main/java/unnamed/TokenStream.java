package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import net.mamoe.yamlkt.YamlDecodingException;

/**
 * yamlkt's TokenStream: reads the YAML tokens of source one at a time. A token or string read
 * ahead goes back on pushback and comes out first on the next nextToken. The string buffer
 * (append, appendRange, takeBuffer) collects the text of escaped and multiline scalars.
 */
public final class TokenStream {
    public final String source;
    /** Index of the next character to read. */
    public int pos;
    /** Column of the current token's first character on its line. */
    public int indent;
    /** Spaces read directly before the current token. */
    public int column;
    /** A line break was read before the current token. */
    public boolean isLineStart;
    /** The current string token was quoted. */
    public boolean isQuoted;
    /** The text of the current string token. */
    public String text;
    /** Tokens (YamlToken) and string texts (String) given back; the last one comes out first. */
    public final ArrayDeque<Object> pushback = new ArrayDeque<>();
    private final StringBuilder buffer = new StringBuilder();
    private int lineStart;

    public TokenStream(String source) {
        this.source = source;
    }

    public void append(char c) {
        buffer.append(c);
    }

    /** Appends from[start..endInclusive]. */
    public void appendRange(int start, int endInclusive, String from) {
        buffer.append(from, start, endInclusive + 1);
    }

    /** The buffered text, leaving the buffer empty. */
    public String takeBuffer() {
        String taken = buffer.toString();
        buffer.setLength(0);
        return taken;
    }

    /** source[start, end) without its trailing spaces. */
    public String substring(int start, int end) {
        while (end > start && source.charAt(end - 1) == ' ') {
            end--;
        }
        return source.substring(start, end);
    }

    public void pushBack(Object tokenOrText) {
        pushback.push(tokenOrText);
    }

    /** The next token, left to be read again. */
    public YamlToken peekToken(boolean flow) {
        YamlToken token = nextToken(flow);
        if (token == YamlToken.STRING) {
            pushback.push(text);
        } else if (token != null) {
            pushback.push(token);
        }
        return token;
    }

    public void unexpected(YamlToken token) {
        throw error("Unexpected token " + token);
    }

    /**
     * The next token, or null at the end of the source. In flow context (inside [] or {}) a comma
     * separates entries and ends a plain scalar, as do ']' and '}'.
     */
    public YamlToken nextToken(boolean flow) {
        Object given = pushback.poll();
        if (given != null) {
            if (given instanceof String) {
                text = (String) given;
                return YamlToken.STRING;
            }
            return (YamlToken) given;
        }
        isLineStart = false;
        isQuoted = false;
        column = 0;
        int length = source.length();
        while (pos < length) {
            char c = source.charAt(pos++);
            indent = pos - 1 - lineStart;
            switch (c) {
                case ' ':
                case '\t':
                    column++;
                    continue;
                case '\r':
                case '\n':
                    isLineStart = true;
                    column = 0;
                    lineStart = pos;
                    continue;
                case '#':
                    skipToLineEnd();
                    continue;
                case '[':
                    return YamlToken.LIST_BEGIN;
                case ']':
                    return YamlToken.LIST_END;
                case '{':
                    return YamlToken.MAP_BEGIN;
                case '}':
                    return YamlToken.MAP_END;
                case ',':
                    if (flow) {
                        return YamlToken.COMMA;
                    }
                    break;
                case ':':
                    if (endsIndicator(flow)) {
                        return YamlToken.COLON;
                    }
                    break;
                case '-':
                    if (endsIndicator(false)) {
                        return YamlToken.MULTILINE_LIST_FLAG;
                    }
                    break;
                case '"':
                    text = readQuoted('"');
                    isQuoted = true;
                    return YamlToken.STRING;
                case '\'':
                    text = readQuoted('\'');
                    isQuoted = true;
                    return YamlToken.STRING;
                case '|':
                case '>':
                    text = readBlockScalar(c == '>');
                    return YamlToken.STRING;
            }
            text = readPlain(flow);
            return text.equals("null") || text.equals("~") ? YamlToken.STRING_NULL : YamlToken.STRING;
        }
        return null;
    }

    // The indicator just read stands alone: a space, line break or the end follows it (or, in flow
    // context, a flow indicator).
    private boolean endsIndicator(boolean flow) {
        if (pos == source.length()) {
            return true;
        }
        char next = source.charAt(pos);
        return next == ' ' || next == '\n' || next == '\r' || next == '\t'
                || flow && (next == ',' || next == ']' || next == '}');
    }

    private void skipToLineEnd() {
        while (pos < source.length() && source.charAt(pos) != '\n' && source.charAt(pos) != '\r') {
            pos++;
        }
    }

    // A plain scalar from its first character (already read) to the line end, " #", a ": " (the
    // colon is given back as the next token) or, in flow context, a flow indicator.
    private String readPlain(boolean flow) {
        int start = pos - 1;
        while (pos < source.length()) {
            char c = source.charAt(pos);
            if (c == '\n' || c == '\r' || c == '#' && source.charAt(pos - 1) == ' '
                    || flow && (c == ',' || c == ']' || c == '}')) {
                break;
            }
            pos++;
            if (c == ':' && endsIndicator(flow)) {
                pushback.push(YamlToken.COLON);
                return substring(start, pos - 1);
            }
        }
        return substring(start, pos);
    }

    // A quoted scalar after its opening quote. Double quotes take backslash escapes, single quotes
    // take '' for a quote; a line break inside folds to a space.
    private String readQuoted(char quote) {
        int length = source.length();
        while (pos < length) {
            char c = source.charAt(pos++);
            if (c == quote) {
                if (quote == '\'' && pos < length && source.charAt(pos) == '\'') {
                    pos++;
                    append('\'');
                    continue;
                }
                return takeBuffer();
            }
            if (c == '\n' || c == '\r') {
                while (buffer.length() > 0 && buffer.charAt(buffer.length() - 1) == ' ') {
                    buffer.setLength(buffer.length() - 1);
                }
                while (pos < length && (source.charAt(pos) == ' ' || source.charAt(pos) == '\t')) {
                    pos++;
                }
                append(' ');
            } else if (c == '\\' && quote == '"') {
                if (pos == length) {
                    break;
                }
                char escaped = source.charAt(pos++);
                switch (escaped) {
                    case 'n': append('\n'); break;
                    case 't': append('\t'); break;
                    case 'r': append('\r'); break;
                    case 'b': append('\b'); break;
                    case 'f': append('\f'); break;
                    case '0': append('\0'); break;
                    case 'x': append(readHex(2)); break;
                    case 'u': append(readHex(4)); break;
                    case '"':
                    case '\\':
                    case '/':
                    case ' ':
                        append(escaped);
                        break;
                    default:
                        throw error("Unknown escape sequence \\" + escaped);
                }
            } else {
                append(c);
            }
        }
        throw error("Unexpected end of text in a string quoted with " + quote);
    }

    private char readHex(int digits) {
        if (pos + digits > source.length()) {
            throw error("Unexpected end of text in an escape sequence");
        }
        try {
            char value = (char) Integer.parseInt(source.substring(pos, pos + digits), 16);
            pos += digits;
            return value;
        } catch (NumberFormatException e) {
            throw error("Malformed escape sequence \\" + source.substring(pos - 1, pos + digits));
        }
    }

    // A block scalar after its '|' (literal) or '>' (folded) indicator: the following lines indented
    // deeper than the indicator's line. An indicator '-' strips the final line breaks, '+' keeps
    // them all, none keeps one. The position stays on the line break before the first line after it.
    private String readBlockScalar(boolean folded) {
        // Indentation of the indicator's line: the content lines must be indented deeper.
        int parentIndent = 0;
        while (source.charAt(lineStart + parentIndent) == ' ') {
            parentIndent++;
        }
        char chomping = pos < source.length() ? source.charAt(pos) : ' ';
        if (chomping == '-' || chomping == '+') {
            pos++;
        }
        while (pos < source.length() && source.charAt(pos) == ' ') {
            pos++;
        }
        if (pos < source.length() && source.charAt(pos) == '#') {
            skipToLineEnd();
        }
        if (pos < source.length() && source.charAt(pos) != '\n' && source.charAt(pos) != '\r') {
            throw error("Only a comment may follow a block scalar indicator");
        }
        List<String> lines = new ArrayList<>();
        int contentIndent = -1;
        while (pos < source.length()) {
            int lineBreak = pos;
            if (source.startsWith("\r\n", pos)) {
                pos++;
            }
            int start = ++pos;
            while (pos < source.length() && source.charAt(pos) == ' ') {
                pos++;
            }
            if (pos == source.length() || source.charAt(pos) == '\n' || source.charAt(pos) == '\r') {
                lines.add("");
                continue;
            }
            if (contentIndent < 0 && pos - start > parentIndent) {
                contentIndent = pos - start;
            }
            if (contentIndent < 0 || pos - start < contentIndent) {
                pos = lineBreak;
                break;
            }
            skipToLineEnd();
            lines.add(source.substring(start + contentIndent, pos));
        }
        int trailingBlanks = 0;
        while (!lines.isEmpty() && lines.get(lines.size() - 1).isEmpty()) {
            lines.remove(lines.size() - 1);
            trailingBlanks++;
        }
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            if (i > 0) {
                String previous = lines.get(i - 1);
                // Folding joins two text lines with a space; blank or more indented lines keep
                // their line breaks.
                boolean joins = folded && !previous.isEmpty() && !line.isEmpty()
                        && !previous.startsWith(" ") && !line.startsWith(" ");
                boolean afterBlank = folded && previous.isEmpty() && i > 1 && !lines.get(i - 2).isEmpty();
                if (joins) {
                    append(' ');
                } else if (!afterBlank) {
                    append('\n');
                }
            }
            buffer.append(line);
        }
        if (!lines.isEmpty() && chomping != '-') {
            append('\n');
        }
        if (chomping == '+') {
            for (int i = 0; i < trailingBlanks; i++) {
                append('\n');
            }
        }
        return takeBuffer();
    }

    private YamlDecodingException error(String message) {
        int line = 1;
        for (int i = 0; i < pos && i < source.length(); i++) {
            if (source.charAt(i) == '\n') {
                line++;
            }
        }
        return new YamlDecodingException(message + " at line " + line + ", column " + (pos - lineStart + 1), null);
    }
}
