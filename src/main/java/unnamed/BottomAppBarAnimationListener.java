package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Applies the menu change when the animation ends, unless it was cancelled.
 */
public final class BottomAppBarAnimationListener extends AnimatorListenerAdapter {
    public boolean cancelled;
    public final BottomAppBar appBar;
    public final int buttonPosition;
    public final ActionMenuView menu;
    public final boolean replace;

    public BottomAppBarAnimationListener(BottomAppBar bottomAppBar, ActionMenuView menu, int i, boolean replace) {
        this.appBar = bottomAppBar;
        this.menu = menu;
        this.buttonPosition = i;
        this.replace = replace;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // On Android onAnimationEnd still runs after a cancel, and this flag keeps the end handler
        // from acting.
        this.cancelled = true;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            boolean replace = this.replace;
            int buttonPosition = this.buttonPosition;
            LibraryAccess.call(this.appBar, BottomAppBar.class, "translateActionMenuView", new Class[]{ActionMenuView.class, int.class, boolean.class, boolean.class}, this.menu, buttonPosition, replace, false);
        }
    }
}
