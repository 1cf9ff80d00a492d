package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShape;

/**
 * Material3's default shapes (ShapeDefaults), from extra small to extra large.
 * Each standard shape is one Dimens size, from size4 up to size28.
 */
public abstract class PriorityConstants {
    public static final RoundedCornerShape ExtraSmall = Dimens.size4;
    public static final RoundedCornerShape Small = Dimens.size8;
    public static final RoundedCornerShape Medium = Dimens.size12;
    public static final RoundedCornerShape Large = Dimens.size16;
    public static final RoundedCornerShape ExtraLarge = Dimens.size28;
}
