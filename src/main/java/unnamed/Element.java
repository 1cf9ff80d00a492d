package unnamed;

/**
 * What an ElementFactory makes.
 */
public interface Element {
}
