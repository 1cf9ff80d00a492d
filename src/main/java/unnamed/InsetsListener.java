package unnamed;

import android.os.Build;
import android.view.View;

import java.util.List;

/**
 * Keeps the host's source and target insets in step with window insets. While an insets animation
 * runs, only the target is updated and the source waits for the animation to end.
 */
public final class InsetsListener extends InsetsAnimationCallback implements Runnable, ApplyInsetsListener, View.OnAttachStateChangeListener {
   public final WindowInsetsHolder host;
   public InsetsSnapshot lastInsets;
   public boolean animating;
   public boolean prepared;

   public InsetsListener(WindowInsetsHolder host) {
      // The first argument is 1 only when the host does not consume insets.
      super(!host.consumes ? 1 : 0, 4);
      this.host = host;
   }

   @Override
   public final void onEnd(InsetsAnimation animation) {
      this.animating = false;
      this.prepared = false;
      InsetsSnapshot insets = this.lastInsets;
      // Applies final insets only if the finished animation had a type mask and insets arrived
      // while it ran.
      if (animation.animationImpl.getTypeMask() != 0L && insets != null) {
         InsetsImpl impl = insets.impl;
         WindowInsetsHolder holder = this.host;
         holder.sourceInsets.update(InsetsValues.of(impl.getInsets(8)));
         holder.targetInsets.update(InsetsValues.of(impl.getInsets(8)));
         WindowInsetsHolder.applyInsets(holder, insets);
      }

      this.lastInsets = null;
   }

   @Override
   public final InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets) {
      // Kept so that onEnd or run() can apply the last insets once the animation finishes.
      this.lastInsets = insets;
      WindowInsetsHolder holder = this.host;
      MutableInsets target = holder.targetInsets;
      InsetsImpl impl = insets.impl;
      target.update(InsetsValues.of(impl.getInsets(8)));
      // While animating, the source stays put so the animation can move from it toward the new
      // target.
      if (this.animating) {
         // on API 30 the end of the animation is applied from a posted run()
         if (Build.VERSION.SDK_INT == 30) {
            view.post((Runnable)this);
         }
      } else if (!this.prepared) {
         holder.sourceInsets.update(InsetsValues.of(impl.getInsets(8)));
         WindowInsetsHolder.applyInsets(holder, insets);
      }

      return holder.consumes ? InsetsSnapshot.CONSUMED : insets;
   }

   @Override
   public final InsetsSnapshot onProgress(InsetsSnapshot insets, List animations) {
      WindowInsetsHolder holder = this.host;
      WindowInsetsHolder.applyInsets(holder, insets);
      return holder.consumes ? InsetsSnapshot.CONSUMED : insets;
   }

   @Override
   public final void onPrepare() {
      this.animating = true;
      this.prepared = true;
   }

   @Override
   public final AnimationBounds onStart(AnimationBounds bounds) {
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
         InsetsSnapshot insets = this.lastInsets;
         if (insets != null) {
            WindowInsetsHolder holder = this.host;
            holder.sourceInsets.update(InsetsValues.of(insets.impl.getInsets(8)));
            WindowInsetsHolder.applyInsets(holder, insets);
            this.lastInsets = null;
         }
      }

   }
}
