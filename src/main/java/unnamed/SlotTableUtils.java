/*
 * Binary search over position markers sorted by resolved position, plus field access in an int
 * array that stores five ints per group address.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

/**
 * Compose runtime's slot table helpers (SlotTableKt): anchor search and group fields.
 */
public abstract class SlotTableUtils {
    // Returns the matching index, or the insertion point when the location is not present.
    public static final int locationOf(ArrayList anchors, int location, int effectiveSize) {
        int index = search(anchors, location, effectiveSize);
        if (index >= 0) {
            return index;
        }
        index++;
        return -index;
    }

    public static final int search(ArrayList anchors, int location, int effectiveSize) {
        int high = anchors.size() - 1;
        int low = 0;
        while (low <= high) {
            // Anchors must be sorted by position after negative positions are resolved against
            // effectiveSize; with effectiveSize 10, position -3 compares as 7.
            int mid = (low + high) >>> 1;
            int position = ((PositionMarker) anchors.get(mid)).position;
            // Negative positions are counted from the end.
            if (position < 0) {
                position += effectiveSize;
            }
            int comparison = Intrinsics.compare(position, location);
            if (comparison < 0) {
                low = mid + 1;
            } else if (comparison <= 0) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        // Example: positions [2, 5, 9] and location 6 end with low 2 and return -3, which
        // locationOf turns into 2.
        return -(low + 1);
    }

    public static final int slotAnchor(int[] groups, int address) {
        int offset = address * 5;
        // Address 3 reads groups[19] and adds the number of set bits among the top four bits of
        // groups[16].
        return groups[offset + 4] + Integer.bitCount(groups[offset + 1] >> 28);
    }

    public static final void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static final void updateNodeCount(int address, int value, int[] groups) {
        int offset = (address * 5) + 1;
        // The mask keeps the top six bits of the word and clears the low 26, so value is stored
        // intact only when it fits in those 26 bits.
        groups[offset] = (groups[offset] & (-67108864)) | value;
    }
}
