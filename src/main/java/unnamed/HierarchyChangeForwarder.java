package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Mode 0 forwards to an optional listener assigned later. Mode 1 forwards to the listener held by
 * a CoordinatorLayout.
 */
public final class HierarchyChangeForwarder implements ViewGroup.OnHierarchyChangeListener {
    public final int param;
    public Object delegate;

    public HierarchyChangeForwarder() {
        this.param = 0;
    }

    @Override
    public final void onChildViewAdded(View view, View view2) {
        switch (this.param) {
            case 0:
                ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = (ViewGroup.OnHierarchyChangeListener) this.delegate;
                // A null delegate makes the callback a no-op.
                if (onHierarchyChangeListener != null) {
                    onHierarchyChangeListener.onChildViewAdded(view, view2);
                    return;
                }
                return;
            default:
                ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener2 = (ViewGroup.OnHierarchyChangeListener) LibraryAccess.field(this.delegate, CoordinatorLayout.class, "mOnHierarchyChangeListener");
                if (onHierarchyChangeListener2 != null) {
                    onHierarchyChangeListener2.onChildViewAdded(view, view2);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onChildViewRemoved(View view, View child) {
        switch (this.param) {
            case 0:
                ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = (ViewGroup.OnHierarchyChangeListener) this.delegate;
                if (onHierarchyChangeListener != null) {
                    onHierarchyChangeListener.onChildViewRemoved(view, child);
                    return;
                }
                return;
            default:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.delegate;
                // The layout is told about the change before the forwarded listener is called, so
                // this order must hold.
                LibraryAccess.call(coordinatorLayout, CoordinatorLayout.class, "onChildViewsChanged", new Class[]{int.class}, 2);
                ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener2 = (ViewGroup.OnHierarchyChangeListener) LibraryAccess.field(coordinatorLayout, CoordinatorLayout.class, "mOnHierarchyChangeListener");
                if (onHierarchyChangeListener2 != null) {
                    onHierarchyChangeListener2.onChildViewRemoved(view, child);
                    return;
                }
                return;
        }
    }

    public HierarchyChangeForwarder(CoordinatorLayout coordinatorLayout) {
        this.param = 1;
        this.delegate = coordinatorLayout;
    }
}
