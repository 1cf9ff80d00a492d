/*
 * Defers an insets request until the view is attached, then requests insets once and unregisters
 * itself, so later attaches do nothing.
 */
package unnamed;

import androidx.core.view.ViewCompat;

import android.view.View;

public final class ApplyInsetsOnAttachListener implements View.OnAttachStateChangeListener
{
    @Override
    public final void onViewAttachedToWindow(final View view) {
        view.removeOnAttachStateChangeListener(this);
        ViewCompat.requestApplyInsets(view);
    }
    
    @Override
    public final void onViewDetachedFromWindow(final View view) {
    }
}
