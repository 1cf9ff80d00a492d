package unnamed;

/**
 * The shared empty LinkedTable.
 */
public final class TableDefaults {
    public static final LinkedTable EMPTY = new LinkedTable();

    private TableDefaults() {
    }
}
