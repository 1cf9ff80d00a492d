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

import java.util.WeakHashMap;

/**
 * type picks the target and behaviour: 0 BaseTransientBottomBar, 1 BottomSheetDialog, 2 CheckableImageButton,
 * 3 DrawerLayout, any other NavigationMenuItemView.
 */
public final class MultiAccessibilityDelegate
  extends AccessibilityDelegateCompat
{
  // The platform's default delegate, which AccessibilityDelegateCompat keeps private
  // (mOriginalDelegate); the default handling below goes through it.
  private final View.AccessibilityDelegate a = new View.AccessibilityDelegate();

  // Selects which kind of target this delegate serves; 3 is the drawer layout.
  public final int type;
  /**
   * Cast to the class matching type on every call, so a mismatched pair throws ClassCastException.
   */
  public final Object mTarget;

  @Override
  public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent arg2) {
    switch (type) {
    case 3:
	    DrawerLayout localDrawerLayout = (DrawerLayout)mTarget;
	    // 32 is TYPE_WINDOW_STATE_CHANGED. It is reported handled by returning true and never
	    // reaches the default dispatch.
	    if (arg2.getEventType() == 32) {
        arg2.getText();
        View drawerView = (View) LibraryAccess.call(localDrawerLayout, DrawerLayout.class, "findVisibleDrawer", new Class[0]);
        if (drawerView != null) {
          int i = (Integer) LibraryAccess.call(localDrawerLayout, DrawerLayout.class, "getDrawerViewAbsoluteGravity", new Class[]{View.class}, drawerView);
          WeakHashMap localWeakHashMap = ViewCompatCache.cache;
          Gravity.getAbsoluteGravity(i, localDrawerLayout.getLayoutDirection());
        }
        return true;
    } else {
        // All other drawer events go through the platform delegate.
        return this.a.dispatchPopulateAccessibilityEvent(view, arg2);
    }
    }
    return super.dispatchPopulateAccessibilityEvent(view, arg2);
  }

  @Override
  public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
    switch (type) {
    case 2:
      super.onInitializeAccessibilityEvent(host, event);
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
  public final void onInitializeAccessibilityNodeInfo(View arg1, AccessibilityNodeInfoCompat info) {
    switch (type) {
    case 0: {
      AccessibilityNodeInfo node = info.unwrap();
      a.onInitializeAccessibilityNodeInfo(arg1, node);
      // 1048576 is ACTION_DISMISS. Adding it together with setDismissable lets accessibility
      // services close the view.
      info.addAction(1048576);
      node.setDismissable(true);
        return;
    }
    case 1: {
      AccessibilityNodeInfo node = info.unwrap();
      a.onInitializeAccessibilityNodeInfo(arg1, node);
        // The dismiss action is offered only while the dialog is cancelable; otherwise the node is
        // explicitly marked not dismissable.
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
      a.onInitializeAccessibilityNodeInfo(arg1, node);
      
	    CheckableImageButton button = (CheckableImageButton)mTarget;
      node.setCheckable(button.isCheckable());
      node.setChecked(button.isChecked());
        return;
    }
    case 3: {
      int[] values = (int[]) LibraryAccess.field(null, DrawerLayout.class, "LAYOUT_ATTRS");
      AccessibilityNodeInfo node = info.unwrap();
      a.onInitializeAccessibilityNodeInfo(arg1, node);
      info.setClassName("androidx.drawerlayout.widget.DrawerLayout");
      node.setFocusable(false);
      node.setFocused(false);
      // The drawer node keeps no focus and drops both holder actions.
      node.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_FOCUS);
      node.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLEAR_FOCUS);
        return;
    }
    }
    // Reached for any type other than 0 to 3.
    AccessibilityNodeInfo node = info.unwrap();
    a.onInitializeAccessibilityNodeInfo(arg1, node);
    node.setCheckable((Boolean) LibraryAccess.field(mTarget, NavigationMenuItemView.class, "checkable"));
  }

  @Override
  public boolean onRequestSendAccessibilityEvent(ViewGroup arg2, View arg3, AccessibilityEvent arg4) {
    switch (type) {
    case 3:
      int[] values = (int[]) LibraryAccess.field(null, DrawerLayout.class, "LAYOUT_ATTRS");
        return a.onRequestSendAccessibilityEvent(arg2, arg3, arg4);
    }
    return super.onRequestSendAccessibilityEvent(arg2, arg3, arg4);
  }

  @Override
  public boolean performAccessibilityAction(View host, int action, Bundle args) {
    boolean res = true;
    switch (type) {
    case 0:
    // ACTION_DISMISS calls dismiss(3) and returns true; other actions defer to the base.
    if (action == 1048576) {
      LibraryAccess.call(mTarget, BaseTransientBottomBar.class, "dispatchDismiss", new Class[]{int.class}, 3);
    } else {
      res = super.performAccessibilityAction(host, action, args);
    }
        return res;
    case 1:
    // Dismiss on a non-cancelable dialog falls through to the base handling.
    if (action == 1048576) {
      BottomSheetDialog cancelableDialog = (BottomSheetDialog)mTarget;
      if ((Boolean) LibraryAccess.field(cancelableDialog, BottomSheetDialog.class, "cancelable")) {
        cancelableDialog.cancel();
        return res;
      }
    }
        res = super.performAccessibilityAction(host, action, args);
        return res;
    }
    return super.performAccessibilityAction(host, action, args);
  }

  public MultiAccessibilityDelegate(DrawerLayout drawerLayout) {
    type = 3;
    mTarget = drawerLayout;
    new Rect();
  }

  /**
   * The caller must pair type with a target of the class that type expects.
   */
  public MultiAccessibilityDelegate(int type, Object target) {
    this.type = type;
    mTarget = target;
  }
}
