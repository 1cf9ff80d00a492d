/*
 * Listens to a bottom app bar animation. When the animation ends without being cancelled, it calls
 * BottomAppBar's translateActionMenuView through LibraryAccess with the menu view, FAB alignment
 * mode and flag captured at construction.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimationListener extends AnimatorListenerAdapter {
    /**
     * Set by onAnimationCancel. Android calls onAnimationEnd after a cancel too, so this flag is
     * what stops the menu from moving on a cancelled animation.
     */
    public boolean cancelled;
    public final BottomAppBar appBar;
    public final int fabAlignmentMode;
    public final ActionMenuView actionMenuView;
    public final boolean targetAttached;

    public BottomAppBarAnimationListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int fabAlignmentMode, boolean targetAttached) {
        this.appBar = bottomAppBar;
        this.actionMenuView = actionMenuView;
        this.fabAlignmentMode = fabAlignmentMode;
        this.targetAttached = targetAttached;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            // The Class array must match translateActionMenuView's parameter list. The last
            // argument is always false.
            LibraryAccess.call(this.appBar, BottomAppBar.class, "translateActionMenuView", new Class[]{ActionMenuView.class, int.class, boolean.class, boolean.class}, this.actionMenuView, fabAlignmentMode, targetAttached, false);
        }
    }
}
