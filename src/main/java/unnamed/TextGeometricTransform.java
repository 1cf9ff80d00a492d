package unnamed;

/**
 * Compose UI text's TextGeometricTransform: a horizontal scale and skew of the glyphs.
 */
public final class TextGeometricTransform {
    /**
     * Scale 1 and skew 0 leave glyphs unchanged, which makes this the shared no-op transform.
     */
    public static final TextGeometricTransform IDENTITY = new TextGeometricTransform(1.0f, 0.0f);
    public final float scaleX;
    public final float skewX;

    public TextGeometricTransform(float scaleX, float skewX) {
        this.scaleX = scaleX;
        this.skewX = skewX;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextGeometricTransform)) {
            return false;
        }
        TextGeometricTransform that = (TextGeometricTransform) other;
        return this.scaleX == that.scaleX && this.skewX == that.skewX;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 × hash(scaleX) + hash(skewX), so it depends on the same two fields that
        // equals compares.
        return Float.hashCode(this.skewX) + (Float.hashCode(this.scaleX) * 31);
    }

    @Override
    public final String toString() {
        return "TextGeometricTransform(scaleX=" + this.scaleX + ", skewX=" + this.skewX + ")";
    }
}
