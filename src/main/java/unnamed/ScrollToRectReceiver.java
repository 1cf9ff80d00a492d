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

public final class ScrollToRectReceiver extends Modifier.Node implements BringIntoViewModifierNode {

  public ViewGroup viewGroup;

  @Override
  public final Object bringIntoView(LayoutCoordinates time, Function0 provider, Continuation continuation) {
    long now = LayoutCoordinatesKt.positionInRoot(time);
    androidx.compose.ui.geometry.Rect provided = (androidx.compose.ui.geometry.Rect) provider.invoke();
    // With no bounds nothing is revealed, and the request still completes with Unit.
    androidx.compose.ui.geometry.Rect bounds = provided != null ? provided.translate(Float.intBitsToFloat((int) (now >> 32)), Float.intBitsToFloat((int) now)) : null;
    if (bounds != null) {
      Rect rect = RectHelper_androidKt.toAndroidRect(bounds);
      // false lets the parent scroll without jumping immediately.
      viewGroup.requestRectangleOnScreen(rect, false);
    }

    return Unit.INSTANCE;
  }

}
