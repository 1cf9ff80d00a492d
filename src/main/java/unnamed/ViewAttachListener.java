/*
 * Tracks a snackbar bar and a view through weak references. It adds itself as a global layout
 * listener while the view is attached and removes itself on detach. Whenever a callback finds the
 * bar collected, it detaches from the view and clears both references.
 */
package unnamed;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class ViewAttachListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnGlobalLayoutListener {
    public final WeakReference ownerRef;
    public final WeakReference viewRef;

    public ViewAttachListener(BaseTransientBottomBar owner, View view) {
        this.ownerRef = new WeakReference(owner);
        this.viewRef = new WeakReference(view);
    }

    public final void unregister() {
        if (this.viewRef.get() != null) {
            ((View) this.viewRef.get()).removeOnAttachStateChangeListener(this);
            // The view is fetched again and null-checked, since a weak reference can be cleared
            // between two get calls.
            View view = (View) this.viewRef.get();
            if (view != null) {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
        // After clearing, later callbacks find no view and skip the removal.
        this.viewRef.clear();
        this.ownerRef.clear();
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        if (this.ownerRef.get() == null) {
            unregister();
        } else {
            ((BaseTransientBottomBar) this.ownerRef.get()).getClass();
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        if (this.ownerRef.get() == null) {
            unregister();
        } else if (view != null) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        if (this.ownerRef.get() == null) {
            unregister();
        } else if (view != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
