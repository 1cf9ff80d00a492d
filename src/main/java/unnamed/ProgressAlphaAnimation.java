/*
 * Animation that fades the progress drawable of a SwipeRefreshLayout from startAlpha to endAlpha.
 * The drawable is taken from the layout's mProgress field, read by name.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ProgressAlphaAnimation extends Animation {
    public final SwipeRefreshLayout layout;
    public final int startAlpha;
    public final int endAlpha;

    public ProgressAlphaAnimation(SwipeRefreshLayout layout, int startAlpha, int endAlpha) {
        this.layout = layout;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        CircularProgressDrawable progressDrawable = (CircularProgressDrawable) LibraryAccess.field(this.layout, SwipeRefreshLayout.class, "mProgress");
        int from = this.startAlpha;
        // The alpha is linear in interpolatedTime and truncated to int. Example: from 76 to 255 at
        // time 0.5 gives 179·0.5+76 = 165.5, so the alpha is 165.
        progressDrawable.setAlpha((int) (((this.endAlpha - from) * interpolatedTime) + from));
    }
}
