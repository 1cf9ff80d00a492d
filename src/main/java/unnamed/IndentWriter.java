package unnamed;

/**
 * yamlkt's internal YamlWriter: the output, the indentation level and the current column of the
 * line being written.
 */
public final class IndentWriter {
    public final Appendable builder;
    public int level;
    public int column;

    public IndentWriter(Appendable builder) {
        this.builder = builder;
    }
}
