package unnamed;

import android.graphics.Rect;
import android.view.ViewGroup;

public final class ScrollToRectReceiver extends FocusNode implements ScrollRequestHandler {

  public ViewGroup viewGroup;

  @Override
  public final Object onScrollRequest(TimeSource time, Provider provider, Continuation continuation) {
    long now = time.read(0L);
    Bounds provided = (Bounds) provider.get();
    // With no bounds nothing is revealed, and the request still completes with Unit.
    Bounds bounds = provided != null ? provided.boundsAt(now) : null;
    if (bounds != null) {
      Rect rect = RectConversions.toRect(bounds);
      // false lets the parent scroll without jumping immediately.
      viewGroup.requestRectangleOnScreen(rect, false);
    }

    return Unit.INSTANCE;
  }

}
