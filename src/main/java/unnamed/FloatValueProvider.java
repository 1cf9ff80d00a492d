package unnamed;

public final class FloatValueProvider implements SpecFactory {
    public final float alpha;
    public final Object key;

    public FloatValueProvider(float alpha, Object key) {
        this.alpha = alpha;
        this.key = key;
    }

    @Override
    public final ItemStateListener create(TouchEventHolder holder) {
        Object key = this.key;
        // A null key skips the converter entirely and gives the spec a null state.
        ValueVector animationState = key == null ? null : (ValueVector) ((Delegate) holder.converter).invoke(key);
        float alpha = this.alpha;
        return new ScaledVectorSpec(alpha, animationState);
    }

    /**
     * Two providers are equal when both alpha and key are equal. hashCode below mixes the same two
     * fields.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof FloatValueProvider) {
            FloatValueProvider other = (FloatValueProvider) obj;
            if (other.alpha == this.alpha && DimensionUtils.areEqual(other.key, this.key)) {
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
