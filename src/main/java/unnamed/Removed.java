package unnamed;

/** kotlinx.coroutines' Removed marker: stands in a removed node's next link and holds that next node. */
public final class Removed {
    public final ListNode ref;

    public Removed(ListNode ref) {
        this.ref = ref;
    }

    @Override
    public String toString() {
        return "Removed[" + ref + ']';
    }
}
