package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOverlay;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import java.lang.ref.Reference;
import java.util.ArrayList;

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
                actionBarOverlayLayout.C = null;
                actionBarOverlayLayout.p = false;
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
                actionBarOverlayLayout.C = null;
                actionBarOverlayLayout.p = false;
                return;
            case 1:
                AnimationSource animationSource = (AnimationSource) obj;
                // The listeners are copied so one removing itself inside onEnd does not disturb
                // the loop.
                ArrayList arrayList = new ArrayList(animationSource.listeners);
                int size = arrayList.size();
                while (i < size) {
                    ((SourceAnimationListener) arrayList.get(i)).onEnd(animationSource);
                    i++;
                }
                return;
            case 2:
                super.onAnimationEnd(animator);
                OverlayAnimatedView overlayView = (OverlayAnimatedView) obj;
                ViewGroup findContentRoot = JsonUtils2.findContentRoot(overlayView);
                if (findContentRoot != null) {
                    groupOverlay = new GroupOverlay(findContentRoot);
                }
                ArrayList arrayList2 = overlayView.overlayDrawables;
                int size2 = arrayList2.size();
                while (i < size2) {
                    Object obj2 = arrayList2.get(i);
                    i++;
                    ((ViewOverlay) groupOverlay.overlay).remove((OverlayDrawable) obj2);
                }
                return;
            case 3:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) obj;
                bottomSheetBehavior.J(5);
                Reference reference = bottomSheetBehavior.a0;
                // The view is held by a Reference and may be gone, so layout is requested only
                // while it is still reachable.
                if (reference != null && reference.get() != null) {
                    ((View) bottomSheetBehavior.a0.get()).requestLayout();
                    return;
                }
                return;
            case 4:
                ExposedDropdownDelegate exposedDropdownDelegate = (ExposedDropdownDelegate) obj;
                // The end of this animation chains into the fade-in, which is prepared first so it
                // starts from its initial state.
                exposedDropdownDelegate.prepareFadeIn();
                exposedDropdownDelegate.fadeInAnimator.start();
                return;
            case 5:
                ((ExpandableTransformationBehavior) obj).h = null;
                return;
            case 6:
                ((HideBottomViewOnScrollBehavior) obj).o = null;
                return;
            case 7:
                SlideHelper slideHelper = (SlideHelper) obj;
                slideHelper.view.setTranslationY(0.0f);
                slideHelper.setSlideOffset(0.0f);
                return;
            case 8:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) obj;
                sideSheetBehavior.x(5);
                Reference reference2 = sideSheetBehavior.v;
                if (reference2 != null && reference2.get() != null) {
                    ((View) sideSheetBehavior.v.get()).requestLayout();
                    return;
                }
                return;
            // Every kind not listed, including values above 8, lands here. The listener removes
            // itself, so it fires once per attachment.
            default:
                AnimationController controller = (AnimationController) obj;
                controller.onAnimationFinished();
                animator.removeListener(this);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationStart(Animator animator) {
        // Kind 1 notifies a copied listener list on start as well as on end.
        switch (kind) {
            case 1:
                AnimationSource animationSource = (AnimationSource) target;
                ArrayList arrayList = new ArrayList(animationSource.listeners);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((SourceAnimationListener) arrayList.get(i)).onStart(animationSource);
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
