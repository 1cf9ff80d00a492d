package unnamed;

/**
 * Compose runtime's slot-table anchor: a group's location in the table. A negative position counts
 * from the end of the table (it is added to the table's size), so it survives inserts before the gap.
 */
public final class PositionMarker {
    public int position;

    public PositionMarker(int position) {
        this.position = position;
    }

    public final boolean isValid() {
        return this.position != Integer.MIN_VALUE;
    }
}
