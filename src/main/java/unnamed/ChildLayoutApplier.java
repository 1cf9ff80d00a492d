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

/**
 * Placement callback that places every measured child within the given placement scope.
 */
public final class ChildLayoutApplier extends LambdaBase implements Function1 {
    public final Placeable[] $placeables;
    public final List $measureResults;
    public final MeasureScope $layoutDirection;
    public final Ref.IntRef $layoutWidth;
    public final Ref.IntRef $layoutHeight;
    public final MeasurePolicy $alignmentLines;

    public ChildLayoutApplier(Placeable[] place, List measureResultsGivenProps,
                       MeasureScope layoutDirectionParams, Ref.IntRef layoutWidth, Ref.IntRef layoutHeight, MeasurePolicy alignmentLinesValue)
    {
        super(1);
        $placeables = place;
        $measureResults = measureResultsGivenProps;
        $layoutDirection = layoutDirectionParams;
        $layoutWidth = layoutWidth;
        $layoutHeight = layoutHeight;
        $alignmentLines = alignmentLinesValue;
    }

    @Override
    public final Object invoke(Object obj) {
        PlacementScope placeRelativeWithLayer = (PlacementScope) obj;
        int i = 0;
        // $placeables and $measureResults are parallel lists indexed together, so $measureResults
        // needs at least as many entries.
        for (Placeable placeable : $placeables) {
            // The layout direction is read at placement time, not when this object is built.
            ChildPlacer.placeChild(placeRelativeWithLayer, placeable, (Measurable) $measureResults.get(i), $layoutDirection.getLayoutDirection(), $layoutWidth.element, $layoutHeight.element, ChildPlacer.alignmentOf($alignmentLines));
            i++;
        }
        return Unit.INSTANCE;
    }
}
