/*
 * Builds lookup tables indexed by enum ordinal, where each mapped constant gets a small case
 * number and any constant left unmapped reads 0. scaleTypeIndices is the table kept in a field:
 * FIT_START gives 1, FIT_CENTER 2, FIT_END 3 and CENTER_INSIDE 4. CENTER_CROP and every other
 * scale type read 0.
 */
package unnamed;

import coil.decode.DataSource;
import coil.size.Scale;

import android.widget.ImageView;

public abstract class ViewSwitchMaps {
    /**
     * Read with a ScaleType ordinal as the index.
     */
    public static final int[] scaleTypeIndices;

    static {
        // Sized to the enum's constant count, with every slot starting at 0.
        int[] dataSourceMap = new int[DataSource.values().length];
        try {
            dataSourceMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            dataSourceMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            dataSourceMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            dataSourceMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        int[] scaleTypeMap = new int[ImageView.ScaleType.values().length];
        try {
            // If a constant is missing from the runtime's enum, NoSuchFieldError is caught, the
            // slot keeps 0 and class initialisation carries on.
            scaleTypeMap[ImageView.ScaleType.FIT_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            scaleTypeMap[ImageView.ScaleType.FIT_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            scaleTypeMap[ImageView.ScaleType.FIT_END.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            scaleTypeMap[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        scaleTypeIndices = scaleTypeMap;
        int[] scaleMap = new int[Scale.values().length];
        try {
            scaleMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            scaleMap[1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
