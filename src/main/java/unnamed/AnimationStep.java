/*
 * Holds one animation's fixed type mask, interpolator and duration, plus a mutable progress
 * fraction. setFraction writes the fraction, and getInterpolatedFraction reads it and maps it
 * through the interpolator when there is one.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public abstract class AnimationStep {
    public final long durationMillis;
    public final Interpolator interpolator;
    /**
     * The only mutable field. It starts at 0 until setFraction is called.
     */
    public float fraction;
    public final int typeMask;

    public AnimationStep(int typeMask, Interpolator interpolator, long durationMillis) {
        this.typeMask = typeMask;
        this.interpolator = interpolator;
        this.durationMillis = durationMillis;
    }

    public long getDurationMillis() {
        return this.durationMillis;
    }

    /**
     * With no interpolator the raw fraction is returned. Neither the raw nor the interpolated
     * value is clamped here.
     */
    public float getInterpolatedFraction() {
        // The field is read once, so the interpolator and the fallback return both use the same
        // value.
        float fraction = this.fraction;
        TimeInterpolator timeInterpolator = this.interpolator;
        if (timeInterpolator != null) {
            return timeInterpolator.getInterpolation(fraction);
        }
        return fraction;
    }

    public int getTypeMask() {
        return this.typeMask;
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }
}
