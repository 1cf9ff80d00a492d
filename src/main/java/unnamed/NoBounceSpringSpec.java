package unnamed;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec;
import androidx.compose.animation.core.VectorizedSpringSpec;
import kotlin.jvm.internal.Intrinsics;

/**
 * Compose animation-core's SpringSpec with its damping ratio of 1 (no bounce): a spring of the given
 * stiffness, settling within the visibility threshold.
 */
public final class NoBounceSpringSpec implements FiniteAnimationSpec {
    public final float stiffness;
    public final Object visibilityThreshold;

    public NoBounceSpringSpec(float stiffness, Object visibilityThreshold) {
        this.stiffness = stiffness;
        this.visibilityThreshold = visibilityThreshold;
    }

    @Override
    public final VectorizedFiniteAnimationSpec vectorize(TwoWayConverter converter) {
        Object visibilityThreshold = this.visibilityThreshold;
        // A null visibilityThreshold skips the converter entirely and gives the spec a null threshold.
        AnimationVector thresholdVector = visibilityThreshold == null ? null : (AnimationVector) converter.getConvertToVector().invoke(visibilityThreshold);
        float stiffness = this.stiffness;
        return new VectorizedSpringSpec(1.0F, stiffness, thresholdVector);
    }

    /**
     * Two specs are equal when both stiffness and visibilityThreshold are equal. hashCode below mixes the same two
     * fields.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof NoBounceSpringSpec) {
            NoBounceSpringSpec other = (NoBounceSpringSpec) obj;
            if (other.stiffness == this.stiffness && Intrinsics.areEqual(other.visibilityThreshold, this.visibilityThreshold)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object visibilityThreshold = this.visibilityThreshold;
        int base = HashMixer.mix(1.0F, (visibilityThreshold != null ? visibilityThreshold.hashCode() : 0) * 31, 31);
        return Float.hashCode(this.stiffness) + base;
    }
}
