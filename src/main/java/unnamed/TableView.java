package unnamed;

import androidx.collection.MutableScatterMap;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.layout.LayoutNodeSubcompositionsState;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.SubcomposeLayoutState.PrecomposedSlotHandle;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Wraps a delegate for all getters. The two modes differ only in placeChildren.
 */
public final class TableView implements MeasureResult {
  public final int mode;
  public final LayoutNodeSubcompositionsState table;
  public final int index;
  public final MeasureResult source;
  public final MeasureResult delegate;

  public TableView(
      MeasureResult delegate,
      LayoutNodeSubcompositionsState table,
      int index,
      MeasureResult source,
      int mode) {
    this.mode = mode;
    this.table = table;
    this.index = index;
    this.source = source;
    this.delegate = delegate;
  }

  @Override
  public final Map getAlignmentLines() {
    switch (this.mode) {
      case 0: {
        MeasureResult result = (MeasureResult)this.delegate;
        return result.getAlignmentLines();
      }
    }
    MeasureResult result2 = (MeasureResult)this.delegate;
    return result2.getAlignmentLines();
  }

  @Override
  public final void placeChildren() {
    int mode = this.mode;
    MeasureResult source = this.source;
    int index = this.index;
    LayoutNodeSubcompositionsState hashTable = this.table;
    switch (mode) {
      case 0: {
        // The limit is set before the source evicts and before the scan. Keys absent from
        // keyOrder, or at position limit or beyond, are disposed and removed.
        LibraryAccess.setField(hashTable, LayoutNodeSubcompositionsState.class, "currentApproachIndex", index);
        source.placeChildren();
        MutableScatterMap groups = (MutableScatterMap) LibraryAccess.field(hashTable, LayoutNodeSubcompositionsState.class, "approachPrecomposeSlotHandleMap");
        long[] control = groups.metadata;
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
                  PrecomposedSlotHandle handle = (PrecomposedSlotHandle) groups.values[slotIndex];
                  int position = ((MutableVector) LibraryAccess.field(hashTable, LayoutNodeSubcompositionsState.class, "approachComposedSlotIds")).indexOf(key);
                  if (position < 0 || position >= (Integer) LibraryAccess.field(hashTable, LayoutNodeSubcompositionsState.class, "currentApproachIndex")) {
                    handle.dispose();
                    groups.removeValueAt(slotIndex);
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
        LibraryAccess.setField(hashTable, LayoutNodeSubcompositionsState.class, "currentIndex", index);
        source.placeChildren();
        hashTable.disposeOrReuseStartingFromIndex((Integer) LibraryAccess.field(hashTable, LayoutNodeSubcompositionsState.class, "currentIndex"));
        return;
      }
    }
  }

  @Override
  public final int getHeight() {
    switch (this.mode) {
      case 0: {
        MeasureResult result = (MeasureResult)this.delegate;
        return result.getHeight();
      }
    }
    MeasureResult result2 = (MeasureResult)this.delegate;
    return result2.getHeight();
  }

  @Override
  public final Function1 getRulers() {
    switch (this.mode) {
      case 0: {
        MeasureResult result = (MeasureResult)this.delegate;
        return result.getRulers();
      }
    }
    MeasureResult result2 = (MeasureResult)this.delegate;
    return result2.getRulers();
  }

  @Override
  public final int getWidth() {
    switch (this.mode) {
      case 0: {
        MeasureResult result = (MeasureResult)this.delegate;
        return result.getWidth();
      }
    }
    MeasureResult result2 = (MeasureResult)this.delegate;
    return result2.getWidth();
  }
}
