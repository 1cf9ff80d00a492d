package unnamed;

import android.widget.ImageView;

/**
 * For each ImageView.ScaleType (by ordinal) its case in Coil's scale resolution: 1 to 4 are the
 * fitting types (FIT_START, FIT_CENTER, FIT_END, CENTER_INSIDE), 0 every other.
 */
public final class ScaleTypeMappings {
    public static final int[] scaleTypeIndices = new int[ImageView.ScaleType.values().length];

    static {
        scaleTypeIndices[ImageView.ScaleType.FIT_START.ordinal()] = 1;
        scaleTypeIndices[ImageView.ScaleType.FIT_CENTER.ordinal()] = 2;
        scaleTypeIndices[ImageView.ScaleType.FIT_END.ordinal()] = 3;
        scaleTypeIndices[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 4;
    }

    private ScaleTypeMappings() {
    }
}
