package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShape;

/**
 * Material3's shape tokens (ShapeTokens), the rounded corners of each size.
 * Shared shapes built once at class load; each field name follows its argument.
 */
public abstract class Dimens {
    public static final RoundedCornerShape size28 = RoundedShapes.of(28.0f);
    public static final RoundedCornerShape size4 = RoundedShapes.of(4.0f);
    public static final RoundedCornerShape size16 = RoundedShapes.of(16.0f);
    public static final RoundedCornerShape size12 = RoundedShapes.of(12.0f);
    public static final RoundedCornerShape size8 = RoundedShapes.of(8.0f);
}
