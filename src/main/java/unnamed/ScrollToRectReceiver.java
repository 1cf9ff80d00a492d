/*
 * Takes the bounds asked for in the node's local coordinates, moves them by the node's position in
 * the root and hands the result to viewGroup.requestRectangleOnScreen. The call returns right
 * away.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectHelper_androidKt;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.relocation.BringIntoViewModifierNode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import android.graphics.Rect;
import android.view.ViewGroup;

/**
 * Compose UI's bring-into-view parent on Android: asks the host view group to show the rectangle.
 */
public final class ScrollToRectReceiver extends Modifier.Node implements BringIntoViewModifierNode {

  /**
   * Must be set before bringIntoView runs; the call dereferences it unchecked.
   */
  public ViewGroup viewGroup;

  @Override
  public final Object bringIntoView(LayoutCoordinates coordinates, Function0 boundsProvider, Continuation continuation) {
    long position = LayoutCoordinatesKt.positionInRoot(coordinates);
    androidx.compose.ui.geometry.Rect localBounds = (androidx.compose.ui.geometry.Rect) boundsProvider.invoke();
    // The packed position keeps x's float bits in the high 32 bits and y's in the low 32; position
    // (10, 20) with local bounds (0, 0, 100, 50) gives (10, 20, 110, 70).
    androidx.compose.ui.geometry.Rect bounds = localBounds != null ? localBounds.translate(Float.intBitsToFloat((int) (position >> 32)), Float.intBitsToFloat((int) position)) : null;
    // Null bounds request nothing, and Unit is still returned.
    if (bounds != null) {
      Rect rect = RectHelper_androidKt.toAndroidRect(bounds);
      viewGroup.requestRectangleOnScreen(rect, false);
    }

    return Unit.INSTANCE;
  }

}
