package unnamed;

import androidx.compose.ui.input.pointer.InternalPointerEvent;
import androidx.compose.ui.input.pointer.PointerEventKt;
import androidx.compose.ui.input.pointer.PointerInputChange;

import android.view.MotionEvent;

import java.util.List;

/**
 * Compose UI's PointerEvent: the changed pointers and the event type, which the constructor classifies
 * (0 Unknown, 1 Press, 2 Release, 3 Move, 4 Enter, 5 Exit, 6 Scroll).
 */
public final class PointerClassifier {
    public final List changes;
    public int type;
    /** The event's source: its MotionEvent and the pointers it changed. */
    public final InternalPointerEvent internalPointerEvent;

    public PointerClassifier(List changes, InternalPointerEvent internalPointerEvent) {
        this.changes = changes;
        this.internalPointerEvent = internalPointerEvent;
        MotionEvent raw = null;
        MotionEvent event = internalPointerEvent != null ? internalPointerEvent.getPointerInputEvent().getMotionEvent() : null;
        if (event != null) {
            event.getButtonState();
        }

        event = internalPointerEvent != null ? internalPointerEvent.getPointerInputEvent().getMotionEvent() : null;
        if (event != null) {
            event.getMetaState();
        }

        // When a raw MotionEvent exists, it decides type: DOWN and POINTER_DOWN give 1, UP and
        // POINTER_UP give 2, MOVE and HOVER_MOVE give 3, HOVER_ENTER gives 4, HOVER_EXIT gives 5,
        // SCROLL gives 6, and anything else, including CANCEL, gives 0.
        raw = internalPointerEvent != null ? internalPointerEvent.getPointerInputEvent().getMotionEvent() : null;
        int eventType;
        if (raw == null) {
            eventType = 0;

            // Without an event, the first pointer that is released or pressed decides, with
            // released checked first for each pointer. If no pointer matches, or the list is
            // empty, type is 3.
            while(true) {
                if (eventType >= changes.size()) {
                    eventType = 3;
                    break;
                }

                PointerInputChange change = (PointerInputChange)changes.get(eventType);
                if (PointerEventKt.changedToUpIgnoreConsumed(change)) {
                    eventType = 2;
                    break;
                }

                if (PointerEventKt.changedToDownIgnoreConsumed(change)) {
                    eventType = 1;
                    break;
                }

                ++eventType;
            }
        } else {
            switch (raw.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    eventType = 1;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    eventType = 2;
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_HOVER_MOVE:
                    eventType = 3;
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                default:
                    eventType = 0;
                    break;
                case MotionEvent.ACTION_SCROLL:
                    eventType = 6;
                    break;
                case MotionEvent.ACTION_HOVER_ENTER:
                    eventType = 4;
                    break;
                case MotionEvent.ACTION_HOVER_EXIT:
                    eventType = 5;
            }
        }

        type = eventType;
    }
}
