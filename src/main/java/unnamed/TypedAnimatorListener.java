package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOverlay;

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

/**
 * One listener serves several owners. kind decides how target is cast and what happens, so a
 * mismatched pair throws ClassCastException.
 */
public final class TypedAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public TypedAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationCancel(Animator animator) {
        // Only kind 0 reacts to cancel. It resets the same fields as on end, so an interrupted
        // animation leaves the layout as a finished one would.
        switch (kind) {
            case 0:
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
        // Starts at 0 and is shared by the loops in cases 1 and 2.
        int i = 0;
        int kind = this.kind;
        GroupOverlay groupOverlay = null;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) obj;
                LibraryAccess.setField(actionBarOverlayLayout, ActionBarOverlayLayout.class, "mCurrentActionBarTopAnimator", null);
                LibraryAccess.setField(actionBarOverlayLayout, ActionBarOverlayLayout.class, "mAnimatingForFling", false);
                return;
            case 1:
                AnimatedVectorDrawableCompat animationSource = (AnimatedVectorDrawableCompat) obj;
                // The listeners are copied so one removing itself inside onEnd does not disturb
                // the loop.
                ArrayList arrayList = new ArrayList((List) LibraryAccess.field(animationSource, AnimatedVectorDrawableCompat.class, "mAnimationCallbacks"));
                int size = arrayList.size();
                while (i < size) {
                    ((Animatable2Compat.AnimationCallback) arrayList.get(i)).onAnimationEnd(animationSource);
                    i++;
                }
                return;
            case 2:
                super.onAnimationEnd(animator);
                View overlayView = (View) obj;
                ViewGroup findContentRoot = JsonUtils2.findContentRoot(overlayView);
                if (findContentRoot != null) {
                    groupOverlay = new GroupOverlay(findContentRoot);
                }
                List arrayList2 = (List) LibraryAccess.field(overlayView, Slider.class.getSuperclass(), "labels");
                int size2 = arrayList2.size();
                while (groupOverlay != null && i < size2) {
                    Object obj2 = arrayList2.get(i);
                    i++;
                    ((ViewOverlay) groupOverlay.overlay).remove((TooltipDrawable) obj2);
                }
                return;
            case 3:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) obj;
                LibraryAccess.call(bottomSheetBehavior, BottomSheetBehavior.class, "setStateInternal", new Class[]{int.class}, 5);
                Reference reference = (Reference) LibraryAccess.field(bottomSheetBehavior, BottomSheetBehavior.class, "viewRef");
                // The view is held by a Reference and may be gone, so layout is requested only
                // while it is still reachable.
                if (reference != null && reference.get() != null) {
                    ((View) reference.get()).requestLayout();
                    return;
                }
                return;
            case 4:
                ExposedDropdownDelegate exposedDropdownDelegate = (ExposedDropdownDelegate) obj;
                // The end of this animation chains into the fade-in, which is prepared first so it
                // starts from its initial state.
                exposedDropdownDelegate.refreshIconState();
                exposedDropdownDelegate.fadeInAnim.start();
                return;
            case 5:
                LibraryAccess.setField(obj, ExpandableTransformationBehavior.class, "currentAnimation", null);
                return;
            case 6:
                LibraryAccess.setField(obj, HideBottomViewOnScrollBehavior.class, "currentAnimator", null);
                return;
            case 7:
                MaterialBottomContainerBackHelper slideHelper = (MaterialBottomContainerBackHelper) obj;
                ((View) LibraryAccess.field(slideHelper, MaterialBackAnimationHelper.class, "view")).setTranslationY(0.0f);
                slideHelper.updateBackProgress(0.0f);
                return;
            case 8:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) obj;
                LibraryAccess.call(sideSheetBehavior, SideSheetBehavior.class, "setStateInternal", new Class[]{int.class}, 5);
                Reference reference2 = (Reference) LibraryAccess.field(sideSheetBehavior, SideSheetBehavior.class, "viewRef");
                if (reference2 != null && reference2.get() != null) {
                    ((View) reference2.get()).requestLayout();
                    return;
                }
                return;
            // Every kind not listed, including values above 8, lands here. The listener removes
            // itself, so it fires once per attachment.
            default:
                Transition controller = (Transition) obj;
                LibraryAccess.call(controller, Transition.class, "end", new Class[0]);
                animator.removeListener(this);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationStart(Animator animator) {
        // Kind 1 notifies a copied listener list on start as well as on end.
        switch (kind) {
            case 1:
                AnimatedVectorDrawableCompat animationSource = (AnimatedVectorDrawableCompat) target;
                ArrayList arrayList = new ArrayList((List) LibraryAccess.field(animationSource, AnimatedVectorDrawableCompat.class, "mAnimationCallbacks"));
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((Animatable2Compat.AnimationCallback) arrayList.get(i)).onAnimationStart(animationSource);
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
