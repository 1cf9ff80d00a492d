package unnamed;

import sun.misc.Unsafe;

/**
 * kotlinx.coroutines' LockFreeLinkedListNode (a job's handler list), its atomics kept as raw
 * Unsafe field offsets as in the other coroutine copies. A node is removed by swapping its next link
 * for a Removed marker (see JobNode.dispose); unlink then splices it out of its neighbours.
 */
public class ListNode {
    private volatile Object _next = this;
    private volatile Object _prev = this;
    private volatile Object _removedRef;

    public static final long nextOffset;
    public static final long prevOffset;
    public static final long removedRefOffset;

    static {
        try {
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            nextOffset = unsafe.objectFieldOffset(ListNode.class.getDeclaredField("_next"));
            prevOffset = unsafe.objectFieldOffset(ListNode.class.getDeclaredField("_prev"));
            removedRefOffset = unsafe.objectFieldOffset(ListNode.class.getDeclaredField("_removedRef"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The next node, or a Removed marker once this node is removed. */
    public final Object getNext() {
        return _next;
    }

    public boolean isRemoved() {
        return _next instanceof Removed;
    }

    /**
     * Walks back from this node's prev link past removed nodes, unlinking them from their live
     * predecessor, and points prev at the live node before this one, which it returns. Returns
     * null once this node is removed itself (library: correctPrev).
     */
    public final ListNode unlink() {
        Unsafe unsafe = UnsafeAccess.UNSAFE;
        ListNode oldPrev = (ListNode) _prev;
        ListNode prev = oldPrev;
        ListNode last = null;
        while (true) {
            Object prevNext = prev._next;
            if (prevNext == this) {
                if (oldPrev == prev) {
                    return prev;
                }
                // Another thread moved prev meanwhile: start over from the new one.
                if (!unsafe.compareAndSwapObject(this, prevOffset, oldPrev, prev)) {
                    return unlink();
                }
                return prev;
            }
            if (isRemoved()) {
                return null;
            }
            if (prevNext instanceof Removed) {
                if (last != null) {
                    // prev is removed: link last, the live node before it, to prev's successor.
                    if (!unsafe.compareAndSwapObject(last, nextOffset, prev, ((Removed) prevNext).ref)) {
                        return unlink();
                    }
                    prev = last;
                    last = null;
                } else {
                    prev = (ListNode) prev._prev;
                }
            } else {
                last = prev;
                prev = (ListNode) prevNext;
            }
        }
    }
}
