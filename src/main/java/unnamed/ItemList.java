package unnamed;

import java.util.List;

/**
 * A raw List that can also take ByteData and give an unmodifiable view.
 */
public interface ItemList extends List {
    List elements();

    void addBytes(ByteString bytes);

    ItemList unmodifiableView();

    Object getRaw(int index);
}
