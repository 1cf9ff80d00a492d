package unnamed;

/** One step of a data class's hashCode, shared by the generated hashCode methods: (hash of f + h) * m. */
public abstract class HashMixer {
    public static final int mix(float f, int h, int m) {
        return (Float.hashCode(f) + h) * m;
    }
}
