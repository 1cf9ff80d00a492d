/*
 * Accessibility delegate whose behaviour is picked by kind. Kind 1 reports a NestedScrollView host
 * as a ScrollView in events and runs scroll actions one viewport page at a time. Node info treats
 * the host as a NestedScrollView for every kind except 0; kind 0 instead clears the node's parent
 * link for views hidden from accessibility. NestedScrollView's getScrollRange and smoothScrollBy,
 * the compat delegate's mOriginalDelegate and DrawerLayout's THEME_ATTRS are reached through
 * LibraryAccess by name.
 */
package unnamed;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

public final class NestedScrollAccessibilityDelegate extends AccessibilityDelegateCompat {
    /**
     * Each override switches on this value; only 0 and 1 have cases of their own.
     */
    public final int kind;

    public NestedScrollAccessibilityDelegate(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        // Only kind 1 adds scroll data; other kinds keep the base event as it is.
        switch (kind) {
            default:
                super.onInitializeAccessibilityEvent(host, event);
                break;
            case 1:
                super.onInitializeAccessibilityEvent(host, event);
                NestedScrollView nestedScrollView = (NestedScrollView) host;
                event.setClassName(ScrollView.class.getName());
                // A positive scroll range marks the event scrollable; a range of 0 means there is
                // nothing to scroll.
                boolean scrollable = (Integer) LibraryAccess.call(nestedScrollView, NestedScrollView.class, "getScrollRange", new Class[0]) > 0;
                event.setScrollable(scrollable);
                event.setScrollX(nestedScrollView.getScrollX());
                event.setScrollY(nestedScrollView.getScrollY());
                // Max X is set to the current scrollX, while max Y gets the full scroll range.
                event.setMaxScrollX(nestedScrollView.getScrollX());
                event.setMaxScrollY((Integer) LibraryAccess.call(nestedScrollView, NestedScrollView.class, "getScrollRange", new Class[0]));
                break;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // Both branches below fill the node through this delegate first, then add or change their
        // own data.
        View.AccessibilityDelegate originalDelegate = (View.AccessibilityDelegate) LibraryAccess.field(this, AccessibilityDelegateCompat.class, "mOriginalDelegate");
        switch (kind) {
            default:
                // This branch handles kind 1 and every other kind except 0, and casts the host to
                // NestedScrollView.
                originalDelegate.onInitializeAccessibilityNodeInfo(host, info.unwrap());
                NestedScrollView nestedScrollView = (NestedScrollView) host;
                info.setClassName(ScrollView.class.getName());
                // A disabled view keeps the ScrollView class name but gets no scrollable flag and
                // no actions.
                if (nestedScrollView.isEnabled()) {
                    int scrollRange = (Integer) LibraryAccess.call(nestedScrollView, NestedScrollView.class, "getScrollRange", new Class[0]);
                    if (scrollRange > 0) {
                        info.setScrollable(true);
                        // With scrollRange 500, scrollY 0 gives only down and forward, scrollY 500
                        // gives only up and backward, and scrollY 200 gives all four actions.
                        if (nestedScrollView.getScrollY() > 0) {
                            info.addAction(AccessibilityActionCompat.ACTION_SCROLL_UP);
                            info.addAction(AccessibilityActionCompat.ACTION_SCROLL_BACKWARD);
                        }

                        if (nestedScrollView.getScrollY() < scrollRange) {
                            info.addAction(AccessibilityActionCompat.ACTION_SCROLL_DOWN);
                            info.addAction(AccessibilityActionCompat.ACTION_SCROLL_FORWARD);
                        }
                    }
                }
                break;
            case 0:
                AccessibilityNodeInfo nodeInfo = info.unwrap();
                originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                int[] themeAttrs = (int[]) LibraryAccess.field(null, DrawerLayout.class, "THEME_ATTRS");
                // views hidden from accessibility are detached from their parent node
                if (host.getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                        || host.getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_NO) {
                    // Clears the parent on the compat wrapper and on the platform node both.
                    info.mParentVirtualDescendantId = -1;
                    nodeInfo.setParent(null);
                }
                break;
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // Only kind 1 adds handling of its own; other kinds give the action to the base delegate.
        switch (kind) {
            default:
                return super.performAccessibilityAction(host, action, args);
            case 1:
                // Whatever the base delegate handles is not scrolled a second time.
                if (super.performAccessibilityAction(host, action, args)) {
                    return true;
                }
                NestedScrollView nestedScrollView = (NestedScrollView) host;
                if (!nestedScrollView.isEnabled()) {
                    return false;
                }
                // The view height is used unless the view is untransformed and partly visible on
                // screen; for example, height 800 with 600 visible gives 600.
                int viewportHeight = nestedScrollView.getHeight();
                Rect visibleRect = new Rect();
                if (nestedScrollView.getMatrix().isIdentity() && nestedScrollView.getGlobalVisibleRect(visibleRect)) {
                    viewportHeight = visibleRect.height();
                }

                int offset;
                switch (action) {
                    case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
                    case android.R.id.accessibilityActionScrollUp:
                        // One page is the visible height less padding: 600 with paddings of 20 and
                        // 30 gives 550, and from scrollY 300 the target is max(-250, 0) = 0.
                        viewportHeight = viewportHeight - nestedScrollView.getPaddingBottom() - nestedScrollView.getPaddingTop();
                        offset = Math.max(nestedScrollView.getScrollY() - viewportHeight, 0);
                        // When already at the target, for example at scrollY 0, false tells the
                        // caller nothing moved.
                        if (offset != nestedScrollView.getScrollY()) {
                            // dx takes horizontal scroll back to 0, and dy is the distance from
                            // scrollY to the target.
                            LibraryAccess.call(nestedScrollView, NestedScrollView.class, "smoothScrollBy", new Class[]{int.class, int.class, int.class, boolean.class}, 0 - nestedScrollView.getScrollX(), offset - nestedScrollView.getScrollY(), 250, true);
                            return true;
                        }
                        return false;

                    case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD:
                    case android.R.id.accessibilityActionScrollDown:
                        viewportHeight = viewportHeight - nestedScrollView.getPaddingBottom() - nestedScrollView.getPaddingTop();
                        // The target is clamped to the scroll range: scrollY 300 with a page of
                        // 550 and range 700 gives 700, a dy of 400.
                        offset = Math.min(nestedScrollView.getScrollY() + viewportHeight, (Integer) LibraryAccess.call(nestedScrollView, NestedScrollView.class, "getScrollRange", new Class[0]));
                        if (offset != nestedScrollView.getScrollY()) {
                            LibraryAccess.call(nestedScrollView, NestedScrollView.class, "smoothScrollBy", new Class[]{int.class, int.class, int.class, boolean.class}, 0 - nestedScrollView.getScrollX(), offset - nestedScrollView.getScrollY(), 250, true);
                            return true;
                        }
                        return false;

                    default:
                        // Any action other than these four is reported as not handled.
                        return false;
                }
        }
    }

}
