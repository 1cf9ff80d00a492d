package unnamed;

import java.util.ArrayList;

/**
 * A growable list of slots with a starting capacity (TaggedHolder kind 14 holds two).
 */
public final class SlotBuffer extends ArrayList<Object> {
    public SlotBuffer(int initialCapacity) {
        super(initialCapacity);
    }
}
