package unnamed;

import java.util.List;

/**
 * A raw List that can also take ByteString and give an unmodifiable view.
 */
public interface ItemList extends List {
    List getUnderlyingElements();

    void add(ByteString bytes);

    ItemList getUnmodifiableView();

    Object getRaw(int index);
}
