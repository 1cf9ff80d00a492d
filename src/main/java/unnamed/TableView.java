package unnamed;

import java.util.Map;

/**
 * Wraps a delegate for all getters. The two modes differ only in evictStale.
 */
public final class TableView implements LayoutResult {
  public final int mode;
  public final HashTable table;
  public final int index;
  public final LayoutResult source;
  public final LayoutResult delegate;

  public TableView(
      LayoutResult delegate,
      HashTable table,
      int index,
      LayoutResult source,
      int mode) {
    this.mode = mode;
    this.table = table;
    this.index = index;
    this.source = source;
    this.delegate = delegate;
  }

  @Override
  public final Map getMap() {
    switch (this.mode) {
      case 0: {
        LayoutResult result = (LayoutResult)this.delegate;
        return result.getMap();
      }
    }
    LayoutResult result2 = (LayoutResult)this.delegate;
    return result2.getMap();
  }

  @Override
  public final void evictStale() {
    int mode = this.mode;
    LayoutResult source = this.source;
    int index = this.index;
    HashTable hashTable = this.table;
    switch (mode) {
      case 0: {
        // The limit is set before the source evicts and before the scan. Keys absent from
        // keyOrder, or at position limit or beyond, are disposed and removed.
        hashTable.limit = index;
        source.evictStale();
        ControlGroup groups = hashTable.groups;
        long[] control = groups.control;
        // Scans control words 0 through length - 2. An array shorter than two words scans nothing.
        int last = control.length - 2;
        if (last >= 0) {
          int group = 0;
          while (true) {
            long word = control[group];
            // skip groups whose control bytes are all empty or deleted
            if ((~word << 7 & word & 0x8080808080808080L) != 0x8080808080808080L) {
              // Groups before the last scan 8 slots and the last group scans 7, after which the
              // method returns. For example, with last = 3, group 2 gives 8 and group 3 gives 7.
              int slots = 8 - (~(group - last) >>> 31);
              for (int slot = 0; slot < slots; slot++) {
                // a control byte below 0x80 marks a full slot
                if ((0xffL & word) < 128L) {
                  // Slot index is group * 8 + slot, so group 2, slot 3 is index 19.
                  int slotIndex = (group << 3) + slot;
                  Object key = groups.keys[slotIndex];
                  SlotHandle handle = (SlotHandle) groups.values[slotIndex];
                  int position = hashTable.keyOrder.indexOf(key);
                  if (position < 0 || position >= hashTable.limit) {
                    handle.dispose();
                    groups.removeAt(slotIndex);
                  }
                }
                // Moves the next slot's control byte into the low 8 bits.
                word >>= 8;
              }
              if (slots != 8) {
                return;
              }
            }
            if (group == last) {
              return;
            }
            group++;
          }
        }
        return;
      }
      default: {
        // The count is set before the source evicts, and the table is then resized to that count.
        hashTable.count = index;
        source.evictStale();
        hashTable.resize(hashTable.count);
        return;
      }
    }
  }

  @Override
  public final int size() {
    switch (this.mode) {
      case 0: {
        LayoutResult result = (LayoutResult)this.delegate;
        return result.size();
      }
    }
    LayoutResult result2 = (LayoutResult)this.delegate;
    return result2.size();
  }

  @Override
  public final Delegate getFunction() {
    switch (this.mode) {
      case 0: {
        LayoutResult result = (LayoutResult)this.delegate;
        return result.getFunction();
      }
    }
    LayoutResult result2 = (LayoutResult)this.delegate;
    return result2.getFunction();
  }

  @Override
  public final int getCount() {
    switch (this.mode) {
      case 0: {
        LayoutResult result = (LayoutResult)this.delegate;
        return result.getCount();
      }
    }
    LayoutResult result2 = (LayoutResult)this.delegate;
    return result2.getCount();
  }
}
