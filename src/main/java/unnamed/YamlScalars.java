package unnamed;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function3;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public abstract class YamlScalars {
    // Escape sequence per character below 128, null where the character needs none
    public static final String[] ESCAPES;

    static {
        String[] escapes = new String[128];
        for (int i = 0; i < 16; i++) {
            escapes[i] = StringFormatter.format("\\u000", i);
        }
        for (int i = 16; i < 32; i++) {
            escapes[i] = StringFormatter.format("\\u00", i);
        }
        escapes[34] = "\\\"";
        escapes[92] = "\\\\";
        escapes[9] = "\\t";
        escapes[8] = "\\b";
        escapes[10] = "\\n";
        escapes[13] = "\\r";
        escapes[12] = "\\f";
        ESCAPES = escapes;
    }

    // Skips spaces and blank lines; returns the indent of the last line and the number of line breaks
    public static final Pair readIndentation(TokenStream lexer) {
        int start = lexer.pos;
        String input = lexer.source;
        while (lexer.pos != input.length() && input.charAt(lexer.pos) == ' ') {
            lexer.pos++;
        }
        int indent = lexer.pos - start;
        int lineBreaks = 0;
        while (lexer.pos != input.length() && input.charAt(lexer.pos) == '\n') {
            lineBreaks++;
            int lineStart = ++lexer.pos;
            while (lexer.pos != input.length() && input.charAt(lexer.pos) == ' ') {
                lexer.pos++;
            }
            indent = lexer.pos - lineStart;
        }
        return new Pair(indent, lineBreaks);
    }

    public static final void emitBlankLines(TokenStream lexer,
                                            int expectedIndent,
                                            int spaceCount,
                                            int lineCount,
                                            boolean keepLineBreaks,
                                            int trailingLineBreaks) {
        if (keepLineBreaks) {
            for (int i = 0; i < trailingLineBreaks; i++) {
                lexer.append('\n');
            }
        }

        if (lineCount > 0 && spaceCount >= expectedIndent) {
            lexer.append('\n');
        }

        if (lexer.pos == lexer.source.length()) {
            return;
        }
        lexer.pos -= spaceCount + 1;
    }

    public static final String readBlockScalar(TokenStream lexer, Function3 reader) {
        int pos = lexer.pos;
        String input = lexer.source;
        char indexChar;
        if (pos == input.length()) {
            indexChar = '\n';
        } else {
            indexChar = input.charAt(lexer.pos);
        }

        int lineBreakIndex = 0;
        boolean chomp = indexChar == '-';
        boolean keepLineBreaks = indexChar == '+';
        if (keepLineBreaks || chomp) {
            lexer.pos++;
        }


        while (lexer.pos != input.length() && input.charAt(lexer.pos) == ' ' && input.charAt(lexer.pos) != '\n') {
            lexer.pos++;
        }

        if (lexer.pos != input.length() && input.charAt(lexer.pos) != '\n') {
            throw JsonUtils2.createJsonException(lexer, "Only whitespace allowed after '>'", null, -1, null);
        }

        if (lexer.pos != input.length()) {
            lexer.pos++;
        }

        Pair result = readIndentation(lexer);
        int indent = ((Number) result.getFirst()).intValue();
        int lineBreaksBeforeContent = ((Number) result.getSecond()).intValue();
        if (indent < lexer.indent) {
            if (lexer.pos != input.length()) {
                lexer.pos -= indent + 1;
            }

            return lexer.takeBuffer();
        }

        for (; lineBreakIndex < lineBreaksBeforeContent; lineBreakIndex++) {
            lexer.append('\n');
        }

        reader.invoke(lexer, indent, keepLineBreaks);
        if (chomp) {
            return StringsKt.trimEnd(lexer.takeBuffer()).toString();
        }
        if (keepLineBreaks) {
            return lexer.takeBuffer();
        }
        return StringsKt.trimEnd(lexer.takeBuffer()).toString() + "\n";
    }

    public static final String readPlainScalar(TokenStream lexer, boolean flowContext, char firstChar) {
        String input = lexer.source;
        int expectedIndent = lexer.indent;
        Mark mark = new Mark();
        int start = lexer.pos;
        mark.position = start - 1;
        ResultHolder result = new ResultHolder();
        int firstLineStart = lexer.column;

        while (lexer.pos != input.length() && input.charAt(lexer.pos) == ' ') {
            lexer.pos++;
        }

        int firstLineEnd = lexer.pos;
        lexer.column = firstLineEnd - start + firstLineStart;
        String scalar;
        commentAfterMultiline:
        {
            switch (firstChar) {
                case ',':
                    if (flowContext) {
                        lexer.pushBack(YamlToken.COMMA);
                        return finishPlainScalar(result, lexer, mark);
                    }
                    break;
                case ':':
                    lexer.pushBack(YamlToken.COLON);
                    return finishPlainScalar(result, lexer, mark);
                case '[':
                    lexer.pushBack(YamlToken.LIST_BEGIN);
                    return finishPlainScalar(result, lexer, mark);
                case ']':
                    lexer.pushBack(YamlToken.LIST_END);
                    return finishPlainScalar(result, lexer, mark);
                case '{':
                    lexer.pushBack(YamlToken.MAP_BEGIN);
                    return finishPlainScalar(result, lexer, mark);
                case '|':
                    return readBlockScalar(lexer,
                            ReadLinesLiteralFunction.READ_LINES_MULTILINE_LITERAL);
                case '}':
                    lexer.pushBack(YamlToken.MAP_END);
                    return finishPlainScalar(result, lexer, mark);
                case '\n':
                case '\r':
                    lexer.indent = 0;
                    lexer.appendRange(mark.position, firstLineEnd - 2, input);
                    result.multiline = true;
                    if (!scanFoldedLines(lexer, expectedIndent)) {
                        return lexer.takeBuffer();
                    }

                    mark.position = lexer.pos;
                    break;
                case '#':
                    if (!result.multiline) {
                        scalar = lexer.substring(mark.position, firstLineEnd - 1);
                        JsonUtils2.skipLine(lexer);
                        --lexer.pos;
                        lexer.indent = 0;
                        return scalar;
                    }

                    lexer.appendRange(mark.position, firstLineEnd - 2, input);
                    break commentAfterMultiline;
                case '>':
                    return readBlockScalar(lexer,
                            ReadLinesFoldedFunction.READ_LINES_MULTILINE_FOLDED);
            }

            while (true) {
                if (lexer.pos == input.length()) {
                    if (!result.multiline) {
                        return lexer.substring(mark.position, lexer.pos);
                    }

                    lexer.appendRange(mark.position, lexer.pos - 1, input);
                    return lexer.takeBuffer();
                }

                char c = input.charAt(lexer.pos++);
                switch (c) {
                    case ',':
                        if (flowContext) {
                            lexer.pushBack(YamlToken.COMMA);
                            return finishPlainScalar(result, lexer, mark);
                        }
                        break;
                    case ':':
                        lexer.pushBack(YamlToken.COLON);
                        return finishPlainScalar(result, lexer, mark);
                    case '[':
                        lexer.pushBack(YamlToken.LIST_BEGIN);
                        return finishPlainScalar(result, lexer, mark);
                    case ']':
                        lexer.pushBack(YamlToken.LIST_END);
                        return finishPlainScalar(result, lexer, mark);
                    case '{':
                        lexer.pushBack(YamlToken.MAP_BEGIN);
                        return finishPlainScalar(result, lexer, mark);
                    case '|':
                        return readBlockScalar(lexer,
                                ReadLinesLiteralFunction.READ_LINES_MULTILINE_LITERAL);
                    case '}':
                        lexer.pushBack(YamlToken.MAP_END);
                        return finishPlainScalar(result, lexer, mark);
                    case '\n':
                    case '\r':
                        lexer.indent = 0;
                        lexer.appendRange(mark.position, lexer.pos - 2, input);
                        result.multiline = true;
                        if (!scanFoldedLines(lexer, expectedIndent)) {
                            return lexer.takeBuffer();
                        }

                        mark.position = lexer.pos;
                        break;
                    case '#':
                        if (!result.multiline) {
                            scalar = lexer.substring(mark.position, lexer.pos - 1);
                            JsonUtils2.skipLine(lexer);
                            --lexer.pos;
                            lexer.indent = 0;
                            return scalar;
                        }

                        lexer.appendRange(mark.position, lexer.pos - 2, input);
                        break commentAfterMultiline;
                    case '>':
                        return readBlockScalar(lexer,
                                ReadLinesFoldedFunction.READ_LINES_MULTILINE_FOLDED);
                }
            }
        }
        scalar = lexer.takeBuffer();
        JsonUtils2.skipLine(lexer);
        --lexer.pos;
        lexer.indent = 0;
        return scalar;
    }

    public static final String finishPlainScalar(ResultHolder result, TokenStream lexer, Mark mark) {
        if (!result.multiline) {
            return lexer.substring(mark.position, lexer.pos - 1);
        }
        String input = lexer.source;
        lexer.appendRange(mark.position, lexer.pos - 2, input);
        return lexer.takeBuffer();
    }

    public static void skipSeparator(TokenStream lexer) {
        boolean firstLine = true;
        while (true) {
            String input = lexer.source;
            if (lexer.pos == input.length()) {
                throw JsonUtils2.createJsonException(lexer, "Unexpected EOF", null, -1, null);
            }

            while (lexer.pos != input.length() && input.charAt(lexer.pos) == ' ') {
                lexer.pos++;
            }

            if (lexer.pos == input.length()) {
                break;
            }

            char c = input.charAt(lexer.pos);
            if (c != '\n' && c != '\r') {
                if (firstLine) {
                    lexer.append(' ');
                }

                return;
            }

            lexer.pos++;
            lexer.append('\n');
            firstLine = false;
        }
        throw JsonUtils2.createJsonException(lexer, "Unexpected EOF", null, -1, null);
    }

    // Returns false, rewinding to the line start, once a line is not indented deeper than expectedIndent
    public static boolean scanFoldedLines(TokenStream lexer, int expectedIndent) {
        boolean firstLine = true;
        while (true) {
            String input = lexer.source;
            if (lexer.pos == input.length()) {
                return true;
            }

            int lineStart = lexer.pos;
            while (lexer.pos != input.length() && input.charAt(lexer.pos) == ' ') {
                lexer.pos++;
            }

            int lineEnd = lexer.pos;
            int indent = lineEnd - lineStart;
            if (indent <= expectedIndent) {
                lexer.pos = lineEnd - indent;
                return false;
            }

            if (lineEnd == input.length()) {
                return true;
            }

            char c = input.charAt(lexer.pos);
            if (c != '\n' && c != '\r') {
                if (firstLine) {
                    lexer.append(' ');
                }

                return true;
            }

            lexer.pos++;
            lexer.append('\n');
            firstLine = false;
        }
    }

    public static final String writeQuoted(String value, TextBuffer sb) {
        sb.append('"');
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char c = value.charAt(i);
            String escape = (String) ArraysKt.getOrNull(ESCAPES, c);
            if (escape != null) {
                sb.appendRange(0, escape.length() - 1, escape);
            } else {
                sb.append(c);
            }
        }

        sb.append('"');
        String string = StringsKt.concatToString(sb.chars, 0, sb.length);
        sb.length = 0;
        return string;
    }

    // style: 1 prefers single quotes, 2 double quotes, 3 plain
    public static final String chooseScalarStyle(String value, TextBuffer sb, int style) {
        // bit 1: single-quoted possible, bit 2: plain possible, bit 4: double-quoted without escapes possible
        int flags;
        analysis:
        {
            if (value.length() != 0) {
                flags = 0;
                boolean plainAllowed = !CharsKt.isWhitespace(value.charAt(0)) && !CharsKt.isWhitespace(StringsKt.last(value));
                int length = value.length();
                boolean hasColon = false;
                boolean doubleQuotedAllowed = true;
                boolean singleQuotedAllowed = true;
                for (int index = 0; index < length; index++) {
                    char c = value.charAt(index);
                    if (!doubleQuotedAllowed && !singleQuotedAllowed && !plainAllowed || c == '\n' || c == '\r') {
                        break analysis;
                    }
                    if (doubleQuotedAllowed && c != '"' && ArraysKt.getOrNull(ESCAPES, c) != null) {
                        doubleQuotedAllowed = false;
                    } else if (c == '\'') {
                        plainAllowed = false;
                        singleQuotedAllowed = false;
                    } else if (c == '"') {
                        plainAllowed = false;
                        doubleQuotedAllowed = false;
                    } else {
                        if (c != '#') {
                            if (c == ':') {
                                hasColon = true;
                                continue;
                            }
                            if ((c != ' ' || !hasColon) && "[]{}\"'$^*|>-?/~".indexOf(c) < 0) {
                                continue;
                            }
                        }
                        plainAllowed = false;
                    }
                }
                int bits = (!hasColon && plainAllowed ? 2 : 0) | (singleQuotedAllowed ? 1 : 0);
                if (doubleQuotedAllowed) {
                    flags = 4;
                }
                flags |= bits;
            } else {
                flags = 5;
            }
        }

        if (style == 1 && (flags & 1) != 0) {
            return StringFormatter.surround('\'', "'", value);
        }
        if (style != 3 || (flags & 2) == 0) {
            if (style == 2) {
                if ((flags & 4) != 0) {
                    return StringFormatter.surround('"', "\"", value);
                }
                return writeQuoted(value, sb);
            }
            if ((flags & 2) == 0) {
                if ((flags & 1) != 0) {
                    return StringFormatter.surround('\'', "'", value);
                }
                int doubleQuoted = flags & 4;
                if (doubleQuoted != 0) {
                    return StringFormatter.surround('"', "\"", value);
                }
                return writeQuoted(value, sb);
            }
        }
        return value;
    }
}
