/*
 * A fixed-capacity LIFO pool that stores up to maxItems objects, 256 by default, in an array. size
 * counts the filled slots from index 0. pop takes from the top. push drops an item without any
 * signal when the pool is full. release first rejects an object already pooled by identity, then
 * reports whether there was room for it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public class ObjectPool {
    public int size;
    public final Object[] items;

    public ObjectPool() {
        this(256);
    }

    public ObjectPool(int maxItems) {
        if (maxItems <= 0) {
            Intrinsics.throwIllegalArgument("The max pool size must be > 0");
            // If throwIllegalArgument returns, throw null still stops construction with a
            // NullPointerException.
            throw null;
        }
        this.items = new Object[maxItems];
    }

    public Object pop() {
        if (this.size > 0) {
            int last = this.size - 1;
            Object item = this.items[last];
            item.getClass();
            // Clears the slot so the pool keeps no reference to an object it has handed out.
            this.items[last] = null;
            this.size--;
            return item;
        }
        return null;
    }

    public void push(Object item) {
        // A full pool ignores the pushed item and gives no error or return value.
        if (this.size < this.items.length) {
            this.items[this.size++] = item;
        }
    }

    public boolean release(Object item) {
        // A linear identity scan. Releasing an object that is already pooled throws
        // IllegalStateException.
        for (int i = 0; i < this.size; ++i) {
            if (this.items[i] == item) {
                Intrinsics.throwIllegalState("Already in the pool!");
                return false;
            }
        }

        if (this.size < this.items.length) {
            this.items[this.size++] = item;
            return true;
        }

        return false;
    }
}
