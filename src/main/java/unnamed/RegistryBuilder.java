package unnamed;

import java.util.HashMap;

/**
 * Tink's PrimitiveRegistry.Builder: collects constructors, empty or starting from a registry's.
 */
public final class RegistryBuilder {
    public final HashMap entries;

    public RegistryBuilder(int initialCapacity) {
        this.entries = new HashMap(initialCapacity);
    }

    public RegistryBuilder(PrimitiveMap registry) {
        this.entries = new HashMap(registry.entries);
    }
}
