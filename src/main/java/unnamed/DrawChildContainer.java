package unnamed;

import androidx.compose.ui.graphics.AndroidCanvas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Compose UI's view group that holds view layers (the base of ViewLayerContainer); it lays nothing out
 * itself and draws a child only when asked, onto a Compose canvas.
 */
public abstract class DrawChildContainer extends ViewGroup {
   @Override
   public final void forceLayout() {
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      this.setMeasuredDimension(0, 0);
   }

   @Override
   public final void onLayout(boolean changed, int l, int t, int r, int b) {
   }

   @Override
   public final void requestLayout() {
   }

   @Override
   public final ViewParent invalidateChildInParent(int[] location, Rect dirty) {
      return null;
   }

   @Override
   public int getChildCount() {
      return 0;
   }

   public final void drawChild(androidx.compose.ui.graphics.Canvas canvas, View child, long drawingTime) {
      Canvas nativeCanvas = ((AndroidCanvas)canvas).getInternalCanvas();
      super.drawChild(nativeCanvas, child, drawingTime);
   }

   public DrawChildContainer(Context context) {
      super(context);
   }
}
