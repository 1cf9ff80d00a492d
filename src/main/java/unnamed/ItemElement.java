package unnamed;

/**
 * The element ItemFactory makes: its source and info as given.
 */
public final class ItemElement implements Element {
    public final ElementSource source;
    public final Info info;

    public ItemElement(ElementSource source, Info info) {
        this.source = source;
        this.info = info;
    }
}
