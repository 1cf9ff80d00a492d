package unnamed;

import java.security.GeneralSecurityException;

/**
 * Tink's PrimitiveConstructor: builds primitives from keys of primitiveType.
 */
public abstract class PrimitiveConstructor {
    public final Class primitiveType;

    protected PrimitiveConstructor(Class primitiveType) {
        this.primitiveType = primitiveType;
    }

    public abstract Object constructPrimitive(Object key) throws GeneralSecurityException;
}
