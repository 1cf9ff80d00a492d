/*
 * Value key pairing a key class with a primitive class; equality and hash use both, so one key
 * class can map to several primitives.
 */
package unnamed;

import java.util.Objects;

/**
 * Tink's PrimitiveRegistry.PrimitiveConstructorIndex: a key class with the primitive class built
 * from it.
 */
public final class PrimitiveKey {
    public final Class keyClass;
    public final Class primitiveClass;

    public PrimitiveKey(Class keyClass, Class primitiveClass) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PrimitiveKey)) {
            return false;
        }
        PrimitiveKey other = (PrimitiveKey) o;
        // Compares with Class.equals on both fields; a null field throws NullPointerException.
        return other.keyClass.equals(this.keyClass) && other.primitiveClass.equals(this.primitiveClass);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares.
        return Objects.hash(this.keyClass, this.primitiveClass);
    }

    @Override
    public String toString() {
        return this.keyClass.getSimpleName() + " with primitive type: " + this.primitiveClass.getSimpleName();
    }
}
