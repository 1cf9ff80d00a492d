package unnamed;

import java.util.HashMap;

/**
 * Tink's internal PrimitiveRegistry: an immutable map from (key class, primitive class) to the
 * PrimitiveConstructor that builds such primitives. New ones are made through RegistryBuilder.
 */
public final class PrimitiveMap {
    public final HashMap entries;

    public PrimitiveMap(RegistryBuilder builder) {
        this.entries = new HashMap(builder.entries);
    }
}
