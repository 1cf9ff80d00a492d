package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.modules.SerializersModule;
import net.mamoe.yamlkt.YamlConfigurationInternal;

/**
 * yamlkt's YamlDecoder: owns the lexer of one YAML text, reads scalars into values and opens the
 * decoder of each nested structure (YamlAbstractDecoder subclasses).
 */
public final class ValueSource {
    public final YamlConfigurationInternal configuration;
    public final TokenStream lexer;
    public final SerializersModule serializers;
    /** The decoder of an inline class read at the top level. */
    public final TreeDecoder inlineTarget;

    public ValueSource(YamlConfigurationInternal configuration, TokenStream lexer, SerializersModule serializers) {
        this.configuration = configuration;
        this.lexer = lexer;
        this.serializers = serializers;
        this.inlineTarget = new TreeDecoder(this, null, null, -1);
    }

    /** Whether the text after a multiline list flag starts a plain scalar. */
    public static boolean startsPlainScalar(TokenStream lexer) {
        if (lexer.pos >= lexer.source.length()) {
            return false;
        }
        char c = lexer.source.charAt(lexer.pos);
        return "\t\r\n ,[]{}#\"'".indexOf(c) < 0;
    }

    /** The next scalar: its text, or null for a null token or the end of the text. */
    public String readStringValue(boolean stopOnComma) {
        YamlToken token = lexer.nextToken(stopOnComma);
        if (token == null || token == YamlToken.STRING_NULL) {
            return null;
        }
        if (token != YamlToken.STRING) {
            lexer.unexpected(token);
        }
        return lexer.text;
    }

    /** Opens the structure that the next token starts: '[' a flow sequence, '-' a block sequence, a key a block map or class. */
    public CompositeDecoder beginStructure(YamlAbstractDecoder parent, SerialDescriptor descriptor) {
        YamlToken token = lexer.nextToken(parent.getStopOnComma());
        if (token == YamlToken.LIST_BEGIN) {
            return new YamlFlowSequenceDecoder(this);
        }
        int indent = lexer.indent;
        if (token == YamlToken.MULTILINE_LIST_FLAG) {
            lexer.pushBack(token);
            return new YamlBlockDecoder(this, indent, 1);
        }
        if (token != YamlToken.STRING) {
            throw JsonUtils2.createJsonException(lexer, "Unexpected token " + token + " at the start of '" + descriptor.getSerialName() + "'", null, -1, null);
        }
        lexer.pushBack(lexer.text);
        if (descriptor.getKind() == StructureKind.CLASS.INSTANCE || descriptor.getKind() == StructureKind.OBJECT.INSTANCE) {
            return new YamlBlockClassDecoder(this, indent);
        }
        return new YamlBlockDecoder(this, indent, 0);
    }

    private String notNull(String value, SerialDescriptor descriptor, int index, String zero) {
        if (value != null) {
            return value;
        }
        if (!configuration.nonStrictNullability) {
            throw JsonUtils2.createJsonException(lexer, "Unexpected null value, you may enable `nonStrictNullability`", descriptor, index, null);
        }
        return zero;
    }

    /** An integer, decimal or with a 0x, 0o or 0b prefix. */
    public long readLong(String value, String typeName, SerialDescriptor descriptor, int index) {
        String text = notNull(value, descriptor, index, "0").trim().replace("_", "");
        boolean negative = text.startsWith("-");
        String digits = negative || text.startsWith("+") ? text.substring(1) : text;
        int radix = 10;
        if (digits.length() > 2 && digits.charAt(0) == '0' && "xXoObB".indexOf(digits.charAt(1)) >= 0) {
            char prefix = Character.toLowerCase(digits.charAt(1));
            radix = prefix == 'x' ? 16 : prefix == 'o' ? 8 : 2;
            digits = digits.substring(2);
        }
        try {
            long parsed = Long.parseLong(digits, radix);
            return negative ? -parsed : parsed;
        } catch (NumberFormatException e) {
            throw JsonUtils2.createJsonException(lexer, "Cannot read '" + value + "' as " + typeName, descriptor, index, e);
        }
    }

    private long readInRange(String value, String typeName, long min, long max, SerialDescriptor descriptor, int index) {
        long parsed = readLong(value, typeName, descriptor, index);
        if (parsed < min || parsed > max) {
            throw JsonUtils2.createJsonException(lexer, "Value " + value + " is out of the range of " + typeName, descriptor, index, null);
        }
        return parsed;
    }

    public int readInt(int index, String value, SerialDescriptor descriptor) {
        return (int) readInRange(value, "int", Integer.MIN_VALUE, Integer.MAX_VALUE, descriptor, index);
    }

    public short readShort(String value, SerialDescriptor descriptor, int index) {
        return (short) readInRange(value, "short", Short.MIN_VALUE, Short.MAX_VALUE, descriptor, index);
    }

    public byte readByte(String value, SerialDescriptor descriptor, int index) {
        return (byte) readInRange(value, "byte", Byte.MIN_VALUE, Byte.MAX_VALUE, descriptor, index);
    }

    /** A number, also YAML's .inf, -.inf and .nan. */
    public double readDouble(String value, String typeName, SerialDescriptor descriptor, int index) {
        String text = notNull(value, descriptor, index, "0").trim();
        switch (text.toLowerCase()) {
            case ".inf":
            case "+.inf":
                return Double.POSITIVE_INFINITY;
            case "-.inf":
                return Double.NEGATIVE_INFINITY;
            case ".nan":
                return Double.NaN;
            default:
                try {
                    return Double.parseDouble(text);
                } catch (NumberFormatException e) {
                    throw JsonUtils2.createJsonException(lexer, "Cannot read '" + value + "' as " + typeName, descriptor, index, e);
                }
        }
    }

    public float readFloat(String value, SerialDescriptor descriptor, int index) {
        return (float) readDouble(value, "float", descriptor, index);
    }

    public boolean readBoolean(int index, String value, SerialDescriptor descriptor) {
        switch (notNull(value, descriptor, index, "false").trim().toLowerCase()) {
            case "true":
            case "yes":
            case "on":
                return true;
            case "false":
            case "no":
            case "off":
                return false;
            default:
                throw JsonUtils2.createJsonException(lexer, "Cannot read '" + value + "' as boolean", descriptor, index, null);
        }
    }

    public char readChar(String value, SerialDescriptor descriptor, int index) {
        String text = notNull(value, descriptor, index, "\u0000");
        if (text.length() != 1) {
            throw JsonUtils2.createJsonException(lexer, "Cannot read '" + value + "' as char", descriptor, index, null);
        }
        return text.charAt(0);
    }
}
