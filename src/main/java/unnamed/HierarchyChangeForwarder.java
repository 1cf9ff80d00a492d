/*
 * Hierarchy-change listener that works in one of two modes, fixed by the constructor used. In mode
 * 0 it passes both events to the listener stored in delegate and does nothing while that is null.
 * In mode 1 delegate is a CoordinatorLayout: each event goes to the listener found in the layout's
 * mOnHierarchyChangeListener field, read by name through LibraryAccess. A removal first calls the
 * layout's onChildViewsChanged with argument 2.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class HierarchyChangeForwarder implements ViewGroup.OnHierarchyChangeListener {
    public final int mode;
    /**
     * In mode 0 it is assigned after construction and must be an OnHierarchyChangeListener or
     * null, or the cast fails; in mode 1 it holds the layout.
     */
    public Object delegate;

    public HierarchyChangeForwarder() {
        this.mode = 0;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        switch (this.mode) {
            case 0:
                ViewGroup.OnHierarchyChangeListener listener = (ViewGroup.OnHierarchyChangeListener) this.delegate;
                if (listener != null) {
                    listener.onChildViewAdded(parent, child);
                    return;
                }
                return;
            default:
                // The field is read again on every event, so a listener set on the layout later is
                // still reached.
                ViewGroup.OnHierarchyChangeListener layoutListener = (ViewGroup.OnHierarchyChangeListener) LibraryAccess.field(this.delegate, CoordinatorLayout.class, "mOnHierarchyChangeListener");
                if (layoutListener != null) {
                    layoutListener.onChildViewAdded(parent, child);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        switch (this.mode) {
            case 0:
                ViewGroup.OnHierarchyChangeListener listener = (ViewGroup.OnHierarchyChangeListener) this.delegate;
                if (listener != null) {
                    listener.onChildViewRemoved(parent, child);
                    return;
                }
                return;
            default:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.delegate;
                // The layout is updated before its own listener hears of the removal.
                LibraryAccess.call(coordinatorLayout, CoordinatorLayout.class, "onChildViewsChanged", new Class[]{int.class}, 2);
                ViewGroup.OnHierarchyChangeListener layoutListener = (ViewGroup.OnHierarchyChangeListener) LibraryAccess.field(coordinatorLayout, CoordinatorLayout.class, "mOnHierarchyChangeListener");
                if (layoutListener != null) {
                    layoutListener.onChildViewRemoved(parent, child);
                    return;
                }
                return;
        }
    }

    public HierarchyChangeForwarder(CoordinatorLayout coordinatorLayout) {
        this.mode = 1;
        this.delegate = coordinatorLayout;
    }
}
