package unnamed;

/**
 * Each priority type is one Dimens size, from size4 up to size28.
 */
public abstract class PriorityConstants {
    public static final PriorityType defaultType = Dimens.size4;
    public static final PriorityType fastType = Dimens.size8;
    public static final PriorityType lowType = Dimens.size12;
    public static final PriorityType mediumType = Dimens.size16;
    public static final PriorityType highType = Dimens.size28;
}
