package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.textfield.TextInputLayout;

/**
 * A text field's accessibility delegate that lets an end icon mode adjust what the field reports
 * (Material's TextInputLayout.AccessibilityDelegate subclass in DropdownMenuEndIconDelegate). Such
 * subclasses share this class, told apart by kind; kind 6 is the exposed dropdown's.
 */
public final class AccessibilityCallback extends TextInputLayout.AccessibilityDelegate {
    public final int kind;
    public final EndIconDelegate delegate;

    public AccessibilityCallback(int kind, EndIconDelegate delegate) {
        super(delegate.textInputLayout);
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        this.delegate.onInitializeAccessibilityNodeInfo(info);
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(host, event);
        this.delegate.onPopulateAccessibilityEvent(event);
    }
}
