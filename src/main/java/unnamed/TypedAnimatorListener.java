/*
 * Serves as one AnimatorListener for several unrelated widgets, choosing its behaviour from kind
 * and casting target to the matching type. Most branches reset a widget's animation bookkeeping
 * when its animator ends or is cancelled, reaching library fields and methods by name through
 * LibraryAccess. Kind 1 instead relays start and end to the callbacks registered on an
 * AnimatedVectorDrawableCompat. Any kind outside 0 to 8 treats target as a Transition. Kinds
 * without a branch for an event fall back to the adapter's empty default.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.transition.Transition;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.motion.MaterialBackAnimationHelper;
import com.google.android.material.motion.MaterialBottomContainerBackHelper;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.slider.Slider;
import com.google.android.material.tooltip.TooltipDrawable;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

public final class TypedAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Selects the branch in each callback; the target's type must match it, or the cast throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public TypedAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationCancel(Animator animator) {
        switch (kind) {
            case 0:
                // A cancel clears the same two fields as an end does, so a cancelled fling is not
                // left marked as animating.
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) target;
                LibraryAccess.setField(actionBarOverlayLayout, ActionBarOverlayLayout.class, "mCurrentActionBarTopAnimator", null);
                LibraryAccess.setField(actionBarOverlayLayout, ActionBarOverlayLayout.class, "mAnimatingForFling", false);
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animator) {
        int i = 0;
        GroupOverlay groupOverlay = null;
        switch (kind) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) target;
                LibraryAccess.setField(actionBarOverlayLayout, ActionBarOverlayLayout.class, "mCurrentActionBarTopAnimator", null);
                LibraryAccess.setField(actionBarOverlayLayout, ActionBarOverlayLayout.class, "mAnimatingForFling", false);
                return;
            case 1:
                AnimatedVectorDrawableCompat drawable = (AnimatedVectorDrawableCompat) target;
                // The callbacks are copied first, so a callback that adds or removes callbacks
                // during the loop does not change the list being walked.
                ArrayList callbacks = new ArrayList((List) LibraryAccess.field(drawable, AnimatedVectorDrawableCompat.class, "mAnimationCallbacks"));
                int size = callbacks.size();
                while (i < size) {
                    ((Animatable2Compat.AnimationCallback) callbacks.get(i)).onAnimationEnd(drawable);
                    i++;
                }
                return;
            case 2:
                super.onAnimationEnd(animator);
                View slider = (View) target;
                // Without a content root, the overlay stays null and the loop below removes
                // nothing.
                ViewGroup contentView = JsonUtils2.findContentRoot(slider);
                if (contentView != null) {
                    groupOverlay = new GroupOverlay(contentView);
                }
                // labels is read from Slider's superclass, where the field is declared.
                List labels = (List) LibraryAccess.field(slider, Slider.class.getSuperclass(), "labels");
                int labelCount = labels.size();
                while (groupOverlay != null && i < labelCount) {
                    Object label = labels.get(i);
                    i++;
                    // Each label tooltip is removed from the content root's overlay once the
                    // animation ends.
                    groupOverlay.overlay.remove((TooltipDrawable) label);
                }
                return;
            case 3:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) target;
                // The hidden state is set only after the animation ends; requestLayout runs only
                // while the sheet view is still referenced.
                LibraryAccess.call(bottomSheetBehavior, BottomSheetBehavior.class, "setStateInternal", new Class[]{int.class}, BottomSheetBehavior.STATE_HIDDEN);
                Reference viewRef = (Reference) LibraryAccess.field(bottomSheetBehavior, BottomSheetBehavior.class, "viewRef");
                if (viewRef != null && viewRef.get() != null) {
                    ((View) viewRef.get()).requestLayout();
                    return;
                }
                return;
            case 4:
                ExposedDropdownDelegate exposedDropdownDelegate = (ExposedDropdownDelegate) target;
                // The icon state is refreshed before the fade-in starts, so the refreshed icon is
                // the one that fades in.
                exposedDropdownDelegate.refreshIconState();
                exposedDropdownDelegate.fadeInAnim.start();
                return;
            case 5:
                // Clearing the field marks that no transformation animation is running.
                LibraryAccess.setField(target, ExpandableTransformationBehavior.class, "currentAnimation", null);
                return;
            case 6:
                // Likewise marks that no animator is running for this behavior.
                LibraryAccess.setField(target, HideBottomViewOnScrollBehavior.class, "currentAnimator", null);
                return;
            case 7:
                MaterialBottomContainerBackHelper backHelper = (MaterialBottomContainerBackHelper) target;
                ((View) LibraryAccess.field(backHelper, MaterialBackAnimationHelper.class, "view")).setTranslationY(0.0f);
                backHelper.updateBackProgress(0.0f);
                return;
            case 8:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                // Same as kind 3, but for a side sheet and with state 5.
                LibraryAccess.call(sideSheetBehavior, SideSheetBehavior.class, "setStateInternal", new Class[]{int.class}, 5);
                Reference viewRef2 = (Reference) LibraryAccess.field(sideSheetBehavior, SideSheetBehavior.class, "viewRef");
                if (viewRef2 != null && viewRef2.get() != null) {
                    ((View) viewRef2.get()).requestLayout();
                    return;
                }
                return;
            default:
                Transition transition = (Transition) target;
                // The transition is ended by reflection, and this listener detaches so it does not
                // run again for this animator.
                LibraryAccess.call(transition, Transition.class, "end", new Class[0]);
                animator.removeListener(this);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationStart(Animator animator) {
        switch (kind) {
            case 1:
                // Relays the start to a copy of the same callback list that onAnimationEnd walks.
                AnimatedVectorDrawableCompat drawable = (AnimatedVectorDrawableCompat) target;
                ArrayList callbacks = new ArrayList((List) LibraryAccess.field(drawable, AnimatedVectorDrawableCompat.class, "mAnimationCallbacks"));
                int size = callbacks.size();
                for (int i = 0; i < size; i++) {
                    ((Animatable2Compat.AnimationCallback) callbacks.get(i)).onAnimationStart(drawable);
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
