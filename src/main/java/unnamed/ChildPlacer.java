package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Box's placement of its children (foundation-layout Box.kt), whose pieces are private to the
 * library: a Box measure policy's alignment, and placeInBox, which puts one child where its own
 * alignment (Modifier.align) or else the box's puts it.
 */
public final class ChildPlacer {
    private ChildPlacer() {
    }

    public static Alignment alignmentOf(MeasurePolicy boxMeasurePolicy) {
        return (Alignment) LibraryAccess.field(boxMeasurePolicy, boxMeasurePolicy.getClass(), "alignment");
    }

    public static void placeChild(Placeable.PlacementScope scope, Placeable placeable, Measurable measurable,
                                  LayoutDirection layoutDirection, int boxWidth, int boxHeight, Alignment alignment) {
        LibraryAccess.call(null, BoxKt.class, "placeInBox",
                new Class<?>[] {Placeable.PlacementScope.class, Placeable.class, Measurable.class,
                        LayoutDirection.class, int.class, int.class, Alignment.class},
                scope, placeable, measurable, layoutDirection, boxWidth, boxHeight, alignment);
    }
}
