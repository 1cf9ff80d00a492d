package unnamed;

import androidx.compose.ui.input.pointer.PointerInputChange;

import java.util.List;

/**
 * Compose foundation's drag gesture detector helpers (DragGestureDetectorKt).
 */
public abstract class TimelineUtils {
    /**
     * A mouse's touch slop as a share of the touch slop.
     * 0.125 / 18 is about 0.00694.
     */
    public static final float MOUSE_TO_TOUCH_SLOP_RATIO = 0.125f / 18.0f;

    /**
     * The result is true when no pointer has an id equal to pointerId, or when the first matching
     * pointer is not pressed. Later matches are never examined.
     */
    public static final boolean isPointerUp(PointerClassifier event, long pointerId) {
        Object match;
        List<PointerInputChange> list = event.changes;
        int size = list.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                match = null;
                break;
            }
            match = list.get(i);
            if (PointerIds.idOf((PointerInputChange) match) == pointerId) {
                break;
            }
            i++;
        }
        PointerInputChange change = (PointerInputChange) match;
        return change == null || !change.getPressed();
    }
}
