package unnamed;

import androidx.collection.ScatterSet;

/**
 * A java.util view of an androidx.collection ScatterSet (its SetWrapper): iterating it scans the
 * set's open-addressing table (see BitScanner.kt and IndexHolder).
 */
public final class TableHolder {
    public final Table table;

    public TableHolder(ScatterSet<?> set) {
        this.table = new Table(set);
    }

    /**
     * The set's table: one metadata byte per slot, packed 8 to a long, and the slots' elements.
     */
    public static final class Table {
        public final ScatterSet<?> set;

        public Table(ScatterSet<?> set) {
            this.set = set;
        }

        public long[] getMetadata() {
            return set.metadata;
        }

        public Object[] getElements() {
            return set.elements;
        }
    }
}
