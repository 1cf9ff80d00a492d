package unnamed;

/**
 * yamlkt's IndentedDecoder: a block structure whose entries start at blockIndent. Block entries
 * end at a line break, so a comma doesn't end a value.
 */
public abstract class YamlIndentedDecoder extends YamlAbstractDecoder {
    public final int blockIndent;

    public YamlIndentedDecoder(int blockIndent, ValueSource source, String tag) {
        super(source, tag);
        this.blockIndent = blockIndent;
    }

    /** Whether an entry at this indent belongs to the block; one indented deeper is bad indentation. */
    public boolean isInBlock(int indent) {
        if (indent > blockIndent) {
            throw JsonUtils2.createJsonException(valueSource.lexer, tag + ": bad indentation, baseIndent=" + blockIndent + ", newIndent=" + indent, null, -1, null);
        }
        return indent == blockIndent;
    }

    @Override
    public boolean getStopOnComma() {
        return false;
    }
}
