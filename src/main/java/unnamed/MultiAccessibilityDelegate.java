/*
 * One AccessibilityDelegateCompat serves several widgets. Each method switches on type and works
 * on mTarget, reading its non-public members through LibraryAccess. For every type, node info is
 * first filled by the platform delegate on the unwrapped node and then adjusted. Type 0 always
 * gets action 1048576 with the dismissable flag, and a cancelable type 1 dialog gets the same;
 * performAccessibilityAction answers that action by dismissing the bar or cancelling the dialog.
 * Methods with no branch for a type fall back to the superclass.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * type picks the target and behaviour: 0 BaseTransientBottomBar, 1 BottomSheetDialog, 2 CheckableImageButton,
 * 3 DrawerLayout, any other NavigationMenuItemView.
 */
public final class MultiAccessibilityDelegate
  extends AccessibilityDelegateCompat
{
  // The platform's default delegate, which AccessibilityDelegateCompat keeps private
  // (mOriginalDelegate); the default handling below goes through it.
  private final View.AccessibilityDelegate originalDelegate = new View.AccessibilityDelegate();

  // Selects which kind of target this delegate serves; 3 is the drawer layout.
  public final int type;
  public final Object mTarget;

  @Override
  public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
    switch (type) {
    case 3:
	    DrawerLayout drawerLayout = (DrawerLayout)mTarget;
	    // Only event type 32 is claimed: after the visible drawer is looked up, true is returned
	    // and the default population never runs. Other event types go to the platform delegate
	    // rather than to super.
	    if (event.getEventType() == 32) {
        event.getText();
        View drawerView = (View) LibraryAccess.call(drawerLayout, DrawerLayout.class, "findVisibleDrawer", new Class[0]);
        if (drawerView != null) {
          int gravity = (Integer) LibraryAccess.call(drawerLayout, DrawerLayout.class, "getDrawerViewAbsoluteGravity", new Class[]{View.class}, drawerView);
          Gravity.getAbsoluteGravity(gravity, drawerLayout.getLayoutDirection());
        }
        return true;
    } else {
        return this.originalDelegate.dispatchPopulateAccessibilityEvent(host, event);
    }
    }
    return super.dispatchPopulateAccessibilityEvent(host, event);
  }

  @Override
  public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
    switch (type) {
    case 2:
      super.onInitializeAccessibilityEvent(host, event);
	    // super runs first, so the event's base fields are set before the checked state is copied
	    // from the button.
	    event.setChecked(((CheckableImageButton)mTarget).isChecked());
        return;
    case 3:
        super.onInitializeAccessibilityEvent(host, event);
      event.setClassName("androidx.drawerlayout.widget.DrawerLayout");
        return;
    }
    super.onInitializeAccessibilityEvent(host, event);
  }

  @Override
  public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
    switch (type) {
    case 0: {
      AccessibilityNodeInfo node = info.unwrap();
      originalDelegate.onInitializeAccessibilityNodeInfo(host, node);
      info.addAction(1048576);
      // A bar is always dismissable, and the action added here is the one
      // performAccessibilityAction handles for type 0.
      node.setDismissable(true);
        return;
    }
    case 1: {
      AccessibilityNodeInfo node = info.unwrap();
      originalDelegate.onInitializeAccessibilityNodeInfo(host, node);
        // The dialog's private cancelable flag decides. When it is false, the node is explicitly
        // marked non-dismissable and no action is added.
        if ((Boolean) LibraryAccess.field(mTarget, BottomSheetDialog.class, "cancelable")) {
        info.addAction(1048576);
        node.setDismissable(true);
      } else {
        node.setDismissable(false);
      }
        return;
    }
    case 2: {
      AccessibilityNodeInfo node = info.unwrap();
      originalDelegate.onInitializeAccessibilityNodeInfo(host, node);
      
	    CheckableImageButton button = (CheckableImageButton)mTarget;
      node.setCheckable(button.isCheckable());
      node.setChecked(button.isChecked());
        return;
    }
    case 3: {
      int[] layoutAttrs = (int[]) LibraryAccess.field(null, DrawerLayout.class, "LAYOUT_ATTRS");
      AccessibilityNodeInfo node = info.unwrap();
      originalDelegate.onInitializeAccessibilityNodeInfo(host, node);
      info.setClassName("androidx.drawerlayout.widget.DrawerLayout");
      // The container reports no input focus and offers neither focus action, whatever the default
      // delegate had set.
      node.setFocusable(false);
      node.setFocused(false);
      node.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_FOCUS);
      node.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLEAR_FOCUS);
        return;
    }
    }
    AccessibilityNodeInfo node = info.unwrap();
    originalDelegate.onInitializeAccessibilityNodeInfo(host, node);
    // Any type outside 0 to 3 lands here and takes checkable from the menu item view's private
    // checkable field.
    node.setCheckable((Boolean) LibraryAccess.field(mTarget, NavigationMenuItemView.class, "checkable"));
  }

  @Override
  public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
    switch (type) {
    case 3:
      int[] layoutAttrs = (int[]) LibraryAccess.field(null, DrawerLayout.class, "LAYOUT_ATTRS");
        // For drawers the request skips super and goes straight to the platform delegate.
        return originalDelegate.onRequestSendAccessibilityEvent(host, child, event);
    }
    return super.onRequestSendAccessibilityEvent(host, child, event);
  }

  @Override
  public boolean performAccessibilityAction(View host, int action, Bundle args) {
    boolean handled = true;
    switch (type) {
    case 0:
    if (action == 1048576) {
      // Dismissal is forwarded to the bar's dispatchDismiss with argument 3 and reported as
      // handled.
      LibraryAccess.call(mTarget, BaseTransientBottomBar.class, "dispatchDismiss", new Class[]{int.class}, 3);
    } else {
      handled = super.performAccessibilityAction(host, action, args);
    }
        return handled;
    case 1:
    if (action == 1048576) {
      BottomSheetDialog cancelableDialog = (BottomSheetDialog)mTarget;
      // A non-cancelable dialog does not consume the action; it falls through to super like any
      // other action.
      if ((Boolean) LibraryAccess.field(cancelableDialog, BottomSheetDialog.class, "cancelable")) {
        cancelableDialog.cancel();
        return handled;
      }
    }
        handled = super.performAccessibilityAction(host, action, args);
        return handled;
    }
    return super.performAccessibilityAction(host, action, args);
  }

  public MultiAccessibilityDelegate(DrawerLayout drawerLayout) {
    type = 3;
    mTarget = drawerLayout;
    new Rect();
  }

  /**
   * type is not checked, and mTarget must be of the class its type expects, since the branches
   * cast it or read its fields as that class.
   */
  public MultiAccessibilityDelegate(int type, Object target) {
    this.type = type;
    mTarget = target;
  }
}
