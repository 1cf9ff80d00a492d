package unnamed;

/** A note list screen's own settings: filter is the checkable option of its menu. */
public final class ListSettings {
    public boolean filter;
}
