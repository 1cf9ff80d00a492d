/*
 * Feeds Android window insets, including the keyboard (IME) animation, into a Compose
 * WindowInsetsHolder. Outside an animation, onApplyWindowInsets pushes new insets straight to the
 * holder. During an animation, onProgress updates the holder each frame, while the latest insets
 * wait in savedInsets. The prepared and runningAnimation flags are set in onPrepare and cleared in
 * onStart, onEnd or run, and they decide which of these paths applies the saved insets.
 */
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

public final class InsetsListener extends WindowInsetsAnimationCompat.Callback implements Runnable, OnApplyWindowInsetsListener, View.OnAttachStateChangeListener {
   public final WindowInsetsHolder composeInsets;
   /**
    * Latest insets from onApplyWindowInsets, held until onEnd or run applies them; null when
    * nothing is pending.
    */
   public WindowInsetsCompat savedInsets;
   /**
    * Set by onPrepare and cleared by onStart, onEnd or run, so it marks insets that arrive before
    * an animation has started.
    */
   public boolean prepared;
   /**
    * True from onPrepare until onEnd or run, so plain insets updates skip the holder while an
    * animation drives it.
    */
   public boolean runningAnimation;

   public InsetsListener(WindowInsetsHolder composeInsets) {
      // Dispatch continues to the subtree only when the host does not consume insets.
      super(!composeInsets.getConsumes() ? DISPATCH_MODE_CONTINUE_ON_SUBTREE : DISPATCH_MODE_STOP);
      this.composeInsets = composeInsets;
   }

   @Override
   public final void onEnd(WindowInsetsAnimationCompat animation) {
      this.prepared = false;
      this.runningAnimation = false;
      WindowInsetsCompat insets = this.savedInsets;
      // Applies final insets only if the finished animation had a duration and insets arrived
      // while it ran.
      if (animation.getDurationMillis() != 0L && insets != null) {
         WindowInsetsHolder holder = this.composeInsets;
         // Source and target both take the final IME value, so the animation reads as settled.
         holder.getImeAnimationSource().setValue$foundation_layout_release(WindowInsets_androidKt.toInsetsValues(insets.getInsets(WindowInsetsCompat.Type.ime())));
         holder.getImeAnimationTarget().setValue$foundation_layout_release(WindowInsets_androidKt.toInsetsValues(insets.getInsets(WindowInsetsCompat.Type.ime())));
         holder.update(insets, 0);
      }

      this.savedInsets = null;
   }

   @Override
   public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      this.savedInsets = insets;
      WindowInsetsHolder holder = this.composeInsets;
      ValueInsets target = holder.getImeAnimationTarget();
      // The target is updated on every call, so it tracks where the IME is heading even in the
      // middle of an animation.
      target.setValue$foundation_layout_release(WindowInsets_androidKt.toInsetsValues(insets.getInsets(WindowInsetsCompat.Type.ime())));
      if (this.prepared) {
         // on API 30 the end of the animation is applied from a posted run()
         if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            view.post(this);
         }
      } else if (!this.runningAnimation) {
         holder.getImeAnimationSource().setValue$foundation_layout_release(WindowInsets_androidKt.toInsetsValues(insets.getInsets(WindowInsetsCompat.Type.ime())));
         holder.update(insets, 0);
      }

      // Returning CONSUMED keeps the insets from reaching child views when the holder consumes
      // them.
      return holder.getConsumes() ? WindowInsetsCompat.CONSUMED : insets;
   }

   @Override
   public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List animations) {
      WindowInsetsHolder holder = this.composeInsets;
      holder.update(insets, 0);
      return holder.getConsumes() ? WindowInsetsCompat.CONSUMED : insets;
   }

   @Override
   public final void onPrepare(WindowInsetsAnimationCompat animation) {
      this.prepared = true;
      this.runningAnimation = true;
   }

   @Override
   public final WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat animation, WindowInsetsAnimationCompat.BoundsCompat bounds) {
      this.prepared = false;
      return bounds;
   }

   @Override
   public final void onViewAttachedToWindow(View view) {
      // Asks for a new insets dispatch so the holder is filled once the view is in a window.
      view.requestApplyInsets();
   }

   @Override
   public final void onViewDetachedFromWindow(View view) {
   }

   @Override
   public final void run() {
      // onEnd clears prepared first, so a run() posted earlier does nothing if the animation
      // already ended.
      if (this.prepared) {
         // Mirrors onEnd but leaves the target alone, because onApplyWindowInsets already set it.
         this.prepared = false;
         this.runningAnimation = false;
         WindowInsetsCompat insets = this.savedInsets;
         if (insets != null) {
            WindowInsetsHolder holder = this.composeInsets;
            holder.getImeAnimationSource().setValue$foundation_layout_release(WindowInsets_androidKt.toInsetsValues(insets.getInsets(WindowInsetsCompat.Type.ime())));
            holder.update(insets, 0);
            this.savedInsets = null;
         }
      }

   }
}
