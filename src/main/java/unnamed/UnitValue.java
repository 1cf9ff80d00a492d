package unnamed;

import kotlin.Unit;

/** kotlin.Unit, under the name by which the tree's Java lambdas return it. */
public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
