/*
 * Immutable index-and-enabled pair; the constructor's first argument is never stored.
 */
package unnamed;

public final class IndexedFlag {
    public final boolean enabled;
    public final int index;

    public IndexedFlag(int reserved, int index, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }
}
