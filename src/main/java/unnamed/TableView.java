package unnamed;

import androidx.collection.MutableScatterMap;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.layout.LayoutNodeSubcompositionsState;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.SubcomposeLayoutState.PrecomposedSlotHandle;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Compose UI's measure results of a SubcomposeLayout measure policy (LayoutNodeSubcompositionsState):
 * mode 0 of an approach pass, mode 1 of a measure pass; placing disposes the slots left unused.
 * Wraps a delegate for all getters. The two modes differ only in placeChildren.
 */
public final class TableView implements MeasureResult {
  public final int mode;
  public final LayoutNodeSubcompositionsState state;
  public final int indexAfterMeasure;
  public final MeasureResult result;
  public final MeasureResult delegate;

  public TableView(
      MeasureResult delegate,
      LayoutNodeSubcompositionsState state,
      int indexAfterMeasure,
      MeasureResult result,
      int mode) {
    this.mode = mode;
    this.state = state;
    this.indexAfterMeasure = indexAfterMeasure;
    this.result = result;
    this.delegate = delegate;
  }

  @Override
  public final Map getAlignmentLines() {
    switch (this.mode) {
      case 0: {
        MeasureResult result = this.delegate;
        return result.getAlignmentLines();
      }
    }
    MeasureResult result2 = this.delegate;
    return result2.getAlignmentLines();
  }

  @Override
  public final void placeChildren() {
    int mode = this.mode;
    MeasureResult result = this.result;
    int indexAfterMeasure = this.indexAfterMeasure;
    LayoutNodeSubcompositionsState state = this.state;
    switch (mode) {
      case 0: {
        // The currentApproachIndex is set before the result places and before the scan. Keys absent from
        // approachComposedSlotIds, or at position currentApproachIndex or beyond, are disposed and removed.
        LibraryAccess.setField(state, LayoutNodeSubcompositionsState.class, "currentApproachIndex", indexAfterMeasure);
        result.placeChildren();
        MutableScatterMap handles = (MutableScatterMap) LibraryAccess.field(state, LayoutNodeSubcompositionsState.class, "approachPrecomposeSlotHandleMap");
        long[] control = handles.metadata;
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
                  // Slot indexAfterMeasure is group * 8 + slot, so group 2, slot 3 is indexAfterMeasure 19.
                  int slotIndex = (group << 3) + slot;
                  Object key = handles.keys[slotIndex];
                  PrecomposedSlotHandle handle = (PrecomposedSlotHandle) handles.values[slotIndex];
                  int position = ((MutableVector) LibraryAccess.field(state, LayoutNodeSubcompositionsState.class, "approachComposedSlotIds")).indexOf(key);
                  if (position < 0 || position >= (Integer) LibraryAccess.field(state, LayoutNodeSubcompositionsState.class, "currentApproachIndex")) {
                    handle.dispose();
                    handles.removeValueAt(slotIndex);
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
        // The currentIndex is set before the result places, and the rest is then disposed from that index.
        LibraryAccess.setField(state, LayoutNodeSubcompositionsState.class, "currentIndex", indexAfterMeasure);
        result.placeChildren();
        state.disposeOrReuseStartingFromIndex((Integer) LibraryAccess.field(state, LayoutNodeSubcompositionsState.class, "currentIndex"));
        return;
      }
    }
  }

  @Override
  public final int getHeight() {
    switch (this.mode) {
      case 0: {
        MeasureResult result = this.delegate;
        return result.getHeight();
      }
    }
    MeasureResult result2 = this.delegate;
    return result2.getHeight();
  }

  @Override
  public final Function1 getRulers() {
    switch (this.mode) {
      case 0: {
        MeasureResult result = this.delegate;
        return result.getRulers();
      }
    }
    MeasureResult result2 = this.delegate;
    return result2.getRulers();
  }

  @Override
  public final int getWidth() {
    switch (this.mode) {
      case 0: {
        MeasureResult result = this.delegate;
        return result.getWidth();
      }
    }
    MeasureResult result2 = this.delegate;
    return result2.getWidth();
  }
}
