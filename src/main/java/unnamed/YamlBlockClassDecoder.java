/*
 * Decodes a class written as an indented block of key: value pairs, reading tokens from
 * owner.lexer. decodeElementIndex reads a key, requires a colon after it, and returns the
 * descriptor's index for that key. It returns -1 when the next token is not a key or the key is
 * indented less than blockIndent, handing the token or key back to the lexer for the enclosing
 * structure. For a key with index -3, kotlinx.serialization's UNKNOWN_NAME, the value is read and
 * dropped through YamlNullableDynamicSerializer, and the next key is tried. decodeNotNullMark
 * peeks at the next token to tell whether a value follows.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class YamlBlockClassDecoder extends YamlIndentedDecoder {

    public final ValueSource owner;

    public YamlBlockClassDecoder(ValueSource owner, int indent) {
        super(indent, owner, "Yaml Block Class");
        this.owner = owner;
    }

    @Override
    public final int getDecodedKind() {
        return 6;
    }

    @Override
    public final boolean decodeSequentially() {
        // Fields arrive in any order, so each one is located through decodeElementIndex.
        return false;
    }

    @Override
    public final boolean getStopOnComma() {
        return false;
    }

    @Override
    public final boolean decodeNotNullMark() {
        TokenStream lexer = owner.lexer;
        int oldLine = lexer.indent;
        int oldColumn = lexer.column;
        YamlToken token = lexer.nextToken(false);
        // End of input or an explicit null token reads as null; any other token is pushed back so
        // the value decoder reads it again.
        if (token != null && token != YamlToken.STRING_NULL) {
            lexer.pushBack(token);
            int newLine = lexer.indent;
            // A token at the same or a lower indent and not at a later column, or at a line start,
            // reads as null unless it is a STRING; a STRING on the same indent that is not at a
            // line start also reads as null when quoted or blank.
            if (newLine <= oldLine && (lexer.column <= oldColumn || lexer.isLineStart)) {
                if (token != YamlToken.STRING) {
                    return false;
                }
                if (newLine == oldLine && !lexer.isLineStart) {
                    if (lexer.isQuoted) {
                        return false;
                    }
                    String value = lexer.text;
                    if (StringsKt.isBlank(value)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int decodeElementIndex(SerialDescriptor descriptor) {
        TokenStream jsonLexer = owner.lexer;
        YamlToken token = jsonLexer.nextToken(false);
        if (token != null) {
            if (token != YamlToken.STRING) {
                // Not a key: the token is left to the enclosing structure, and this block ends.
                jsonLexer.pushBack(token);
                return -1;
            }
            int actualOffset = jsonLexer.indent;
            if (actualOffset < blockIndent) {
                String key = jsonLexer.text;
                // A key belonging to an outer block is handed back to the lexer before this block
                // ends.
                jsonLexer.pushBack(key);
                return -1;
            }
            if (isInBlock(actualOffset)) {
                String key = jsonLexer.text;
                int elementIndex = descriptor.getElementIndex(key);
                YamlToken separator = jsonLexer.nextToken(false);
                // A key with no colon after it fails with an exception that names the token found
                // and the descriptor's serial name.
                if (separator != YamlToken.COLON) {
                    throw JsonUtils2.createJsonException(jsonLexer,
                            "There must be a COLON between class key and value but found " + separator + " for '"
                            + descriptor.getSerialName() + "'", null, -1, null);
                }

                if (elementIndex != -3) {
                    return elementIndex;
                }
                // unknown key: skip its value and continue with the next element
                YamlNullableDynamicSerializer.INSTANCE.deserialize(this);
                // Each unknown key in a row adds one level of recursion.
                return this.decodeElementIndex(descriptor);
            }
        }

        return -1;
    }
}
