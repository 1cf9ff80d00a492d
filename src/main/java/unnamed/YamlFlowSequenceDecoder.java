/*
 * Decodes the elements of a YAML flow sequence from the reader's lexer and hands out element
 * indexes 0, 1, 2 and so on from elementCount. Each decodeElementIndex call consumes the token
 * that starts the next element and usually pushes it, or its text, back so the element's own
 * decoder reads it. It returns DECODE_DONE at a list end. Commas between elements are consumed
 * here, and multiline list flags go through handleMultilineFlag.
 */
package unnamed;

import java.util.Objects;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;

public final class YamlFlowSequenceDecoder extends YamlAbstractDecoder {
    public int elementCount;
    public final ValueSource reader;

    public YamlFlowSequenceDecoder(ValueSource reader) {
        super(reader, "Yaml Flow Sequence");
        this.reader = reader;
    }

    @Override
    public final int getDecodedKind() {
        return 3;
    }

    @Override
    public final boolean getStopOnComma() {
        return true;
    }

    // Reads what follows a multiline list flag; unexpected tokens push the flag back.
    public final void handleMultilineFlag(YamlToken flag) {
        TokenStream lexer = reader.lexer;
        // A plain scalar right after the flag is read as multiline text with '-', and that text is
        // pushed back.
        if (ValueSource.startsPlainScalar(lexer)) {
            String multilineString = YamlScalars.readPlainScalar(lexer, true, '-');
            Objects.requireNonNull(multilineString);
            lexer.pushback.push(multilineString);
            return;
        }
        // Running out of tokens right after the flag is an error.
        YamlToken next = lexer.nextToken(true);
        if (next == null) {
            throw JsonUtils2.createJsonException(this.valueSource.lexer, "Top-level decoder: ".concat(this.tag.concat(": Unexpected end of text")), null, -1, null);
        }
        switch (YamlTokenSwitchMap.$SwitchMap$unnamed$YamlToken[next.ordinal()]) {
            // A token mapped to 6 is pushed back, and the lexer's text is prefixed with "-".
            case 6:
                lexer.pushback.push(next);
                lexer.text = "-" + lexer.text;
                return;
            // Any other token leaves the stream as it was, with the flag itself pushed back.
            default:
                lexer.pushBack(flag);
                return;
        }
    }

    @Override
    public final int decodeElementIndex(SerialDescriptor serialDescriptor) {
        TokenStream errorLexer = this.valueSource.lexer;
        // getClass throws NullPointerException on a null descriptor.
        serialDescriptor.getClass();
        String tagName = this.tag;
        TokenStream lexer = reader.lexer;
        YamlToken token = lexer.nextToken(true);
        if (token == null) {
            // End of input before the list closes is an error.
            throw JsonUtils2.createJsonException(errorLexer, "Top-level decoder: ".concat(tagName.concat(": Unexpected EOF")), null, -1, null);
        }
        if (token != YamlToken.STRING) {
            if (token == YamlToken.LIST_END) {
                return CompositeDecoder.DECODE_DONE;
            }
            if (token != YamlToken.COMMA) {
                // A nested list or map start is pushed back so the element's decoder sees it, and
                // it gets a new index.
                if (token != YamlToken.LIST_BEGIN && token != YamlToken.MAP_BEGIN) {
                    // A multiline list flag is handled and then counted. Any other token is
                    // illegal.
                    if (token != YamlToken.MULTILINE_LIST_FLAG) {
                        throw JsonUtils2.createJsonException(errorLexer, "Top-level decoder: ".concat(tagName + ": Illegal token " + token), null, -1, null);
                    }
                    handleMultilineFlag(token);
                    int index = this.elementCount;
                    this.elementCount = index + 1;
                    return index;
                }
                lexer.pushback.push(token);
                int index = this.elementCount;
                this.elementCount = index + 1;
                return index;
            }
            // After a comma, the next token decides. A token mapped to 2 ends the sequence. Tokens
            // 3 to 6 are pushed back and fall through to get a new index. 7 goes through the
            // multiline handling. Null and everything else are illegal.
            YamlToken next = lexer.nextToken(true);
            switch (next == null ? -1 : YamlTokenSwitchMap.$SwitchMap$unnamed$YamlToken[next.ordinal()]) {
                case 2:
                    return CompositeDecoder.DECODE_DONE;
                case 3:
                case 4:
                    lexer.pushBack(next);
                    break;
                case 5:
                case 6:
                    lexer.pushBack(next);
                    break;
                case 7:
                    handleMultilineFlag(next);
                    int index = this.elementCount;
                    this.elementCount = index + 1;
                    return index;
                default:
                    throw JsonUtils2.createJsonException(errorLexer, "Top-level decoder: ".concat(tagName + ": Illegal token " + next), null, -1, null);
            }
        } else {
            // For a string element, its text is pushed back for the element's decoder. The token
            // after it must map to 1 or 2, and for 2 that token is pushed back as well, before the
            // text.
            String key = lexer.text;
            Objects.requireNonNull(key);
            YamlToken next = lexer.nextToken(true);
            int nextIndex = next == null ? -1 : YamlTokenSwitchMap.$SwitchMap$unnamed$YamlToken[next.ordinal()];
            if (nextIndex != 1) {
                if (nextIndex != 2) {
                    throw JsonUtils2.createJsonException(errorLexer, "Top-level decoder: ".concat(tagName + ": Illegal token " + next), null, -1, null);
                }
                lexer.pushBack(next);
                lexer.pushback.push(key);
            } else {
                lexer.pushback.push(key);
            }
        }
        // Shared exit for strings and for tokens pushed back after a comma. Example: three
        // elements give 0, 1 and 2, and the next call then returns DECODE_DONE.
        int index = this.elementCount;
        this.elementCount = index + 1;
        return index;
    }

    @Override
    public final boolean decodeSequentially() {
        return false;
    }
}
