package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShape;

/**
 * Each priority type is one Dimens size, from size4 up to size28.
 */
public abstract class PriorityConstants {
    public static final RoundedCornerShape defaultType = Dimens.size4;
    public static final RoundedCornerShape fastType = Dimens.size8;
    public static final RoundedCornerShape lowType = Dimens.size12;
    public static final RoundedCornerShape mediumType = Dimens.size16;
    public static final RoundedCornerShape highType = Dimens.size28;
}
