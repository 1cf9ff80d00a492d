package unnamed;

import java.util.List;

/**
 * Placement callback that places every measured child within the given placement scope.
 */
public final class ChildLayoutApplier extends LambdaBase implements Delegate {
    public final Placeable[] $placeables;
    public final List $measureResults;
    public final LayoutScope $layoutDirection;
    public final LayoutSize $layoutWidth;
    public final LayoutSize $layoutHeight;
    public final AlignmentLines $alignmentLines;

    public ChildLayoutApplier(Placeable[] place, List measureResultsGivenProps,
                       LayoutScope layoutDirectionParams, LayoutSize layoutWidth, LayoutSize layoutHeight, AlignmentLines alignmentLinesValue)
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
            ChildPlacer.placeChild(placeRelativeWithLayer, placeable, (MeasureResult) $measureResults.get(i), $layoutDirection.getLayoutDirection(), $layoutWidth.value, $layoutHeight.value, $alignmentLines.lines);
            i++;
        }
        return Unit.INSTANCE;
    }
}
