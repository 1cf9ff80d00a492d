package unnamed;

/**
 * Where an element is made from.
 */
public interface ElementSource {
}
