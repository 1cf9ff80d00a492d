/*
 * Keeps one process-wide map from primitive types to their PrimitiveConstructor, copy-on-write:
 * register copies the current map into a builder, adds the entry, and swaps a new PrimitiveMap
 * into the AtomicReference. The synchronized register serializes writers, so no concurrent update
 * is lost between get and set.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class PrimitiveRegistry {
    public static final PrimitiveRegistry INSTANCE;

    public final AtomicReference registry;

    static {
        INSTANCE = new PrimitiveRegistry();
    }

    public PrimitiveRegistry() {
        RegistryBuilder holder = new RegistryBuilder(16);
        PrimitiveMap map = new PrimitiveMap(holder);
        AtomicReference reference = new AtomicReference(map);
        this.registry = reference;
    }

    public final synchronized void register(PrimitiveConstructor primitiveConstructor) throws GeneralSecurityException {
        RegistryBuilder holder = new RegistryBuilder((PrimitiveMap) this.registry.get());
        HashMap entries = holder.entries;
        Class primitiveType = primitiveConstructor.primitiveType;
        // Every key pairs the constructor's primitiveType with Primitive.class.
        PrimitiveKey primitiveKey = new PrimitiveKey(primitiveType, Primitive.class);
        if (entries.containsKey(primitiveKey)) {
            Object object = entries.get(primitiveKey);
            PrimitiveConstructor existingPrimitiveConstructor = (PrimitiveConstructor) object;
            // A type already present passes only when given the very same constructor instance;
            // any other object, even an equal one, throws.
            if (!existingPrimitiveConstructor.equals(primitiveConstructor) || primitiveConstructor != existingPrimitiveConstructor) {
                throw new GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: " + primitiveKey);
            }
        } else {
            entries.put(primitiveKey, primitiveConstructor);
        }
        PrimitiveMap updatedMap = new PrimitiveMap(holder);
        this.registry.set(updatedMap);
    }
}
