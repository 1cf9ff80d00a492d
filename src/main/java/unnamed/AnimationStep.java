package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

/**
 * One timed step with a type, a duration and an optional interpolator.
 */
public abstract class AnimationStep {
    public final long duration;
    public final Interpolator interpolator;
    public float progress;
    public final int type;

    public AnimationStep(int type, Interpolator interpolator, long duration) {
        this.type = type;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    public long getDuration() {
        return this.duration;
    }

    /**
     * With no interpolator the raw progress is returned. Neither the raw nor the interpolated
     * value is clamped here.
     */
    public float getInterpolatedProgress() {
        float progress = this.progress;
        TimeInterpolator timeInterpolator = this.interpolator;
        if (timeInterpolator != null) {
            return timeInterpolator.getInterpolation(progress);
        }
        return progress;
    }

    public int getType() {
        return this.type;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
