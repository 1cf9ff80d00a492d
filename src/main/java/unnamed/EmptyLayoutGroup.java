package unnamed;

import androidx.compose.ui.graphics.AndroidCanvas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class EmptyLayoutGroup extends ViewGroup {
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

   public final void drawChildFrame(androidx.compose.ui.graphics.Canvas renderer, View child, long drawingTime) {
      Canvas emptyCanvas = CanvasHolder.emptyCanvas;
      Canvas canvas = ((AndroidCanvas)renderer).getInternalCanvas();
      super.drawChild(canvas, child, drawingTime);
   }

   public EmptyLayoutGroup(Context context) {
      super(context);
   }
}
