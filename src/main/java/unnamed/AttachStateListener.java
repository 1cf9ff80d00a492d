package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Removes a scroll listener from the scrolling view's tree observer once the view it is attached
 * to (the app bar) leaves the window. Kind 1 is the app-bar elevation case of ViewUtils.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final View scrollingView;
    public final ViewTreeObserver.OnScrollChangedListener listener;

    public AttachStateListener(int kind, View scrollingView, ViewTreeObserver.OnScrollChangedListener listener) {
        this.kind = kind;
        this.scrollingView = scrollingView;
        this.listener = listener;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Nothing to do until the view goes away.
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        scrollingView.getViewTreeObserver().removeOnScrollChangedListener(listener);
        view.removeOnAttachStateChangeListener(this);
    }
}
