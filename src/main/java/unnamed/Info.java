package unnamed;

/**
 * What is known about an element's source when the element is made.
 */
public interface Info {
}
