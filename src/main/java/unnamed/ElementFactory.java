package unnamed;

/**
 * Makes an element from a source and its info.
 */
public interface ElementFactory {
    Element create(ElementSource source, Info info);
}
