package unnamed;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec;
import androidx.compose.animation.core.VectorizedSpringSpec;
import kotlin.jvm.internal.Intrinsics;

public final class FloatValueProvider implements FiniteAnimationSpec {
    public final float alpha;
    public final Object key;

    public FloatValueProvider(float alpha, Object key) {
        this.alpha = alpha;
        this.key = key;
    }

    @Override
    public final VectorizedFiniteAnimationSpec vectorize(TwoWayConverter holder) {
        Object key = this.key;
        // A null key skips the converter entirely and gives the spec a null state.
        AnimationVector animationState = key == null ? null : (AnimationVector) holder.getConvertToVector().invoke(key);
        float alpha = this.alpha;
        return new VectorizedSpringSpec(1.0F, alpha, animationState);
    }

    /**
     * Two providers are equal when both alpha and key are equal. hashCode below mixes the same two
     * fields.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof FloatValueProvider) {
            FloatValueProvider other = (FloatValueProvider) obj;
            if (other.alpha == this.alpha && Intrinsics.areEqual(other.key, this.key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object key = this.key;
        int base = HashMixer.mix(1.0F, (key != null ? key.hashCode() : 0) * 31, 31);
        return Float.hashCode(this.alpha) + base;
    }
}
