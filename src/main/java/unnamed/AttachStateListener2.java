package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Material's ViewUtils.requestApplyInsetsWhenAttached: once the view is attached, it asks for
 * insets and stops listening.
 */
public final class AttachStateListener2 implements View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        ViewCompat.requestApplyInsets(view);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Only the attach matters: a detach before it leaves the listener waiting for the next.
    }
}
