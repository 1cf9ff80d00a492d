package unnamed;

import androidx.compose.ui.input.pointer.InternalPointerEvent;
import androidx.compose.ui.input.pointer.PointerEventKt;
import androidx.compose.ui.input.pointer.PointerInputChange;

import android.view.MotionEvent;

import java.util.List;

public final class PointerClassifier {
    public final List items;
    public int mode;
    /** The event's source: its MotionEvent and the pointers it changed. */
    public final InternalPointerEvent internalPointerEvent;

    public PointerClassifier(List items, InternalPointerEvent holder) {
        this.items = items;
        this.internalPointerEvent = holder;
        MotionEvent raw = null;
        MotionEvent ev = holder != null ? holder.getPointerInputEvent().getMotionEvent() : null;
        if (ev != null) {
            ev.getButtonState();
        }

        ev = holder != null ? holder.getPointerInputEvent().getMotionEvent() : null;
        if (ev != null) {
            ev.getMetaState();
        }

        // When a raw MotionEvent exists, it decides mode: DOWN and POINTER_DOWN give 1, UP and
        // POINTER_UP give 2, MOVE and HOVER_MOVE give 3, HOVER_ENTER gives 4, HOVER_EXIT gives 5,
        // SCROLL gives 6, and anything else, including CANCEL, gives 0.
        raw = holder != null ? holder.getPointerInputEvent().getMotionEvent() : null;
        int type;
        if (raw == null) {
            type = 0;

            // Without an event, the first pointer that is released or pressed decides, with
            // released checked first for each pointer. If no pointer matches, or the list is
            // empty, mode is 3.
            while(true) {
                if (type >= items.size()) {
                    type = 3;
                    break;
                }

                PointerInputChange ptr = (PointerInputChange)items.get(type);
                if (PointerEventKt.changedToUpIgnoreConsumed(ptr)) {
                    type = 2;
                    break;
                }

                if (PointerEventKt.changedToDownIgnoreConsumed(ptr)) {
                    type = 1;
                    break;
                }

                ++type;
            }
        } else {
            switch (raw.getActionMasked()) {
                case 0:
                case 5:
                    type = 1;
                    break;
                case 1:
                case 6:
                    type = 2;
                    break;
                case 2:
                case 7:
                    type = 3;
                    break;
                case 3:
                case 4:
                default:
                    type = 0;
                    break;
                case 8:
                    type = 6;
                    break;
                case 9:
                    type = 4;
                    break;
                case 10:
                    type = 5;
            }
        }

        mode = type;
    }
}
