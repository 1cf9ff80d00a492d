package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import java.util.WeakHashMap;

/**
 * type picks the target and behaviour: 0 ActionSender, 1 CancelableDialog, 2 CheckableImageButton,
 * 3 DrawerLayout, any other NavigationMenuItemView.
 */
public final class MultiAccessibilityDelegate
  extends k3
{
  // Selects which kind of target this delegate serves; 3 is the drawer layout.
  public final int type;
  /**
   * Cast to the class matching type on every call, so a mismatched pair throws ClassCastException.
   */
  public final Object mTarget;

  @Override
  public boolean a(View view, AccessibilityEvent arg2) {
    switch (type) {
    case 3:
	    DrawerLayout localDrawerLayout = (DrawerLayout)mTarget;
	    // 32 is TYPE_WINDOW_STATE_CHANGED. It is reported handled by returning true and never
	    // reaches the default dispatch.
	    if (arg2.getEventType() == 32) {
        arg2.getText();
        View drawerView = localDrawerLayout.g();
        if (drawerView != null) {
          int i = localDrawerLayout.i(drawerView);
          WeakHashMap localWeakHashMap = ViewCompatCache.cache;
          Gravity.getAbsoluteGravity(i, localDrawerLayout.getLayoutDirection());
        }
        return true;
    } else {
        // All other drawer events go through the platform delegate.
        return this.a.dispatchPopulateAccessibilityEvent(view, arg2);
    }
    }
    return super.a(view, arg2);
  }

  @Override
  public void c(View host, AccessibilityEvent event) {
    switch (type) {
    case 2:
      super.c(host, event);
	    event.setChecked(((CheckableImageButton)mTarget).j);
        return;
    case 3:
        super.c(host, event);
      event.setClassName("androidx.drawerlayout.widget.DrawerLayout");
        return;
    }
    super.c(host, event);
  }

  @Override
  public final void d(View arg1, v3 info) {
    switch (type) {
    case 0: {
      AccessibilityNodeInfo node = info.a;
      a.onInitializeAccessibilityNodeInfo(arg1, node);
      // 1048576 is ACTION_DISMISS. Adding it together with setDismissable lets accessibility
      // services close the view.
      info.a(1048576);
      node.setDismissable(true);
        return;
    }
    case 1: {
      AccessibilityNodeInfo node = info.a;
      a.onInitializeAccessibilityNodeInfo(arg1, node);
        // The dismiss action is offered only while the dialog is cancelable; otherwise the node is
        // explicitly marked not dismissable.
        if (((CancelableDialog)mTarget).cancelable) {
        info.a(1048576);
        node.setDismissable(true);
      } else {
        node.setDismissable(false);
      }
        return;
    }
    case 2: {
      AccessibilityNodeInfo node = info.a;
      a.onInitializeAccessibilityNodeInfo(arg1, node);
      
	    CheckableImageButton button = (CheckableImageButton)mTarget;
      node.setCheckable(button.k);
      node.setChecked(button.j);
        return;
    }
    case 3: {
      int[] values = DrawerLayout.I;
      AccessibilityNodeInfo node = info.a;
      a.onInitializeAccessibilityNodeInfo(arg1, node);
      info.j("androidx.drawerlayout.widget.DrawerLayout");
      node.setFocusable(false);
      node.setFocused(false);
      // The drawer node keeps no focus and drops both holder actions.
      node.removeAction((AccessibilityNodeInfo.AccessibilityAction)AccessibilityActionHolder.mFirst.action);
      node.removeAction((AccessibilityNodeInfo.AccessibilityAction)AccessibilityActionHolder.mSecond.action);
        return;
    }
    }
    // Reached for any type other than 0 to 3.
    AccessibilityNodeInfo node = info.a;
    a.onInitializeAccessibilityNodeInfo(arg1, node);
    node.setCheckable(((NavigationMenuItemView)mTarget).D);
  }

  @Override
  public boolean f(ViewGroup arg2, View arg3, AccessibilityEvent arg4) {
    switch (type) {
    case 3:
      int[] values = DrawerLayout.I;
        return a.onRequestSendAccessibilityEvent(arg2, arg3, arg4);
    }
    return super.f(arg2, arg3, arg4);
  }

  @Override
  public boolean g(View host, int action, Bundle args) {
    boolean res = true;
    switch (type) {
    case 0:
    // ACTION_DISMISS calls dismiss(3) and returns true; other actions defer to the base.
    if (action == 1048576) {
      ((ActionSender)mTarget).dismiss(3);
    } else {
      res = super.g(host, action, args);
    }
        return res;
    case 1:
    // Dismiss on a non-cancelable dialog falls through to the base handling.
    if (action == 1048576) {
      CancelableDialog cancelableDialog = (CancelableDialog)mTarget;
      if (cancelableDialog.cancelable) {
        cancelableDialog.cancel();
        return res;
      }
    }
        res = super.g(host, action, args);
        return res;
    }
    return super.g(host, action, args);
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
