package unnamed;

import android.os.Build;
import android.view.View;

import androidx.compose.foundation.layout.ValueInsets;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

/**
 * Keeps the host's source and target insets in step with window insets. While an insets animation
 * runs, only the target is updated and the source waits for the animation to end.
 */
public final class InsetsListener extends WindowInsetsAnimationCompat.Callback implements Runnable, OnApplyWindowInsetsListener, View.OnAttachStateChangeListener {
   public final WindowInsetsHolder host;
   public WindowInsetsCompat lastInsets;
   public boolean animating;
   public boolean prepared;

   public InsetsListener(WindowInsetsHolder host) {
      // The first argument is 1 only when the host does not consume insets.
      super(!host.getConsumes() ? 1 : 0);
      this.host = host;
   }

   @Override
   public final void onEnd(WindowInsetsAnimationCompat animation) {
      this.animating = false;
      this.prepared = false;
      WindowInsetsCompat insets = this.lastInsets;
      // Applies final insets only if the finished animation had a duration and insets arrived
      // while it ran.
      if (animation.getDurationMillis() != 0L && insets != null) {
         WindowInsetsCompat impl = insets;
         WindowInsetsHolder holder = this.host;
         holder.getImeAnimationSource().setValue$foundation_layout_release(WindowInsets_androidKt.toInsetsValues(impl.getInsets(WindowInsetsCompat.Type.ime())));
         holder.getImeAnimationTarget().setValue$foundation_layout_release(WindowInsets_androidKt.toInsetsValues(impl.getInsets(WindowInsetsCompat.Type.ime())));
         holder.update(insets, 0);
      }

      this.lastInsets = null;
   }

   @Override
   public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      // Kept so that onEnd or run() can apply the last insets once the animation finishes.
      this.lastInsets = insets;
      WindowInsetsHolder holder = this.host;
      ValueInsets target = holder.getImeAnimationTarget();
      WindowInsetsCompat impl = insets;
      target.setValue$foundation_layout_release(WindowInsets_androidKt.toInsetsValues(impl.getInsets(WindowInsetsCompat.Type.ime())));
      // While animating, the source stays put so the animation can move from it toward the new
      // target.
      if (this.animating) {
         // on API 30 the end of the animation is applied from a posted run()
         if (Build.VERSION.SDK_INT == 30) {
            view.post((Runnable)this);
         }
      } else if (!this.prepared) {
         holder.getImeAnimationSource().setValue$foundation_layout_release(WindowInsets_androidKt.toInsetsValues(impl.getInsets(WindowInsetsCompat.Type.ime())));
         holder.update(insets, 0);
      }

      return holder.getConsumes() ? WindowInsetsCompat.CONSUMED : insets;
   }

   @Override
   public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List animations) {
      WindowInsetsHolder holder = this.host;
      holder.update(insets, 0);
      return holder.getConsumes() ? WindowInsetsCompat.CONSUMED : insets;
   }

   @Override
   public final void onPrepare(WindowInsetsAnimationCompat animation) {
      this.animating = true;
      this.prepared = true;
   }

   @Override
   public final WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat animation, WindowInsetsAnimationCompat.BoundsCompat bounds) {
      this.animating = false;
      return bounds;
   }

   @Override
   public final void onViewAttachedToWindow(View view) {
      view.requestApplyInsets();
   }

   @Override
   public final void onViewDetachedFromWindow(View view) {
   }

   @Override
   public final void run() {
      // onEnd clears animating first, so a run() posted earlier does nothing if the animation
      // already ended.
      if (this.animating) {
         this.animating = false;
         this.prepared = false;
         WindowInsetsCompat insets = this.lastInsets;
         if (insets != null) {
            WindowInsetsHolder holder = this.host;
            holder.getImeAnimationSource().setValue$foundation_layout_release(WindowInsets_androidKt.toInsetsValues(insets.getInsets(WindowInsetsCompat.Type.ime())));
            holder.update(insets, 0);
            this.lastInsets = null;
         }
      }

   }
}
