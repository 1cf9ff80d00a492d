/*
 * An Incomplete list node that is its own list, with answers that never change.
 */
package unnamed;

/**
 * Always active and never removed.
 */
public final class NodeList extends ListNode implements Incomplete {
    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final NodeList getList() {
        return this;
    }

    @Override
    public final boolean isRemoved() {
        return false;
    }
}
