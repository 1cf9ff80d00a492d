package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Guava's ImmutableList: an indexed list that cannot be changed (its mutators throw).
 * isPartialView (as in Guava): whether it is a view over part of a larger store.
 */
public abstract class ImmutableListView extends AbstractList implements RandomAccess {
    public abstract boolean isPartialView();
}
