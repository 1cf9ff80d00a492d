package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

/**
 * A card-like container (androidx.cardview's CardView): its real padding is the shadow insets
 * plus the content padding, set through applyBounds.
 */
public class InsetContainer extends FrameLayout {
    public final Rect insets = new Rect();
    public final Rect padding = new Rect();

    public InsetContainer(Context context) {
        super(context);
    }

    public static void applyBounds(InsetContainer container, int left, int top, int right, int bottom) {
        container.setPadding(left, top, right, bottom);
    }
}
