package unnamed;

/**
 * Marker for holders that wrap a source, such as SourceWrapper.
 */
public interface Wrappable {
}
