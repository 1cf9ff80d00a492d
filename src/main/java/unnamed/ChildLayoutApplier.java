package unnamed;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.Placeable.PlacementScope;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Lambda;

/**
 * Compose foundation-layout's Box placement: the block of a Box measure policy's layout, which puts
 * each child where its alignment or the box's puts it.
 * Placement callback that places every measured child within the given placement scope.
 */
public final class ChildLayoutApplier extends Lambda implements Function1 {
    public final Placeable[] $placeables;
    public final List $measurables;
    public final MeasureScope $measureScope;
    public final Ref.IntRef $boxWidth;
    public final Ref.IntRef $boxHeight;
    public final MeasurePolicy $boxMeasurePolicy;

    public ChildLayoutApplier(Placeable[] placeables, List measurables,
                       MeasureScope measureScope, Ref.IntRef boxWidth, Ref.IntRef boxHeight, MeasurePolicy boxMeasurePolicy)
    {
        super(1);
        $placeables = placeables;
        $measurables = measurables;
        $measureScope = measureScope;
        $boxWidth = boxWidth;
        $boxHeight = boxHeight;
        $boxMeasurePolicy = boxMeasurePolicy;
    }

    @Override
    public final Object invoke(Object obj) {
        PlacementScope scope = (PlacementScope) obj;
        int i = 0;
        // $placeables and $measurables are parallel lists indexed together, so $measurables
        // needs at least as many entries.
        for (Placeable placeable : $placeables) {
            // The layout direction is read at placement time, not when this object is built.
            ChildPlacer.placeChild(scope, placeable, (Measurable) $measurables.get(i), $measureScope.getLayoutDirection(), $boxWidth.element, $boxHeight.element, ChildPlacer.alignmentOf($boxMeasurePolicy));
            i++;
        }
        return Unit.INSTANCE;
    }
}
