package unnamed;

/**
 * The one primitive type that PrimitiveRegistry registers constructors for.
 */
public interface Primitive {
}
