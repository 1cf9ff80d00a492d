package unnamed;

import android.animation.ValueAnimator;

/**
 * An end icon's fade animation listener (lambdas sharing one class, told apart by kind). Kind
 * 2 is the exposed dropdown's fade in and out, which set the icon's alpha to the animated value.
 */
public final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final EndIconDelegate delegate;

    public FadeUpdateListener(int kind, EndIconDelegate delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.delegate.endIconView.setAlpha((Float) animation.getAnimatedValue());
    }
}
