package unnamed;

import androidx.compose.ui.input.pointer.PointerInputChange;

import java.util.List;

public abstract class TimelineUtils {
    /**
     * 0.125 / 18 is about 0.00694.
     */
    public static final float DEFAULT_STEP = 0.125f / 18.0f;

    /**
     * The result is true when no pointer has an id equal to timeNanos, or when the first matching
     * pointer is not pressed. Later matches are never examined.
     */
    public static final boolean isFreeAt(PointerClassifier classifier, long timeNanos) {
        Object obj;
        List<PointerInputChange> list = classifier.items;
        int size = list.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                obj = null;
                break;
            }
            obj = list.get(i);
            if (PointerIds.idOf((PointerInputChange) obj) == timeNanos) {
                break;
            }
            i++;
        }
        PointerInputChange pointer = (PointerInputChange) obj;
        return pointer == null || !pointer.getPressed();
    }
}
