package unnamed;

import java.util.AbstractCollection;

/**
 * Guava's ImmutableCollection: a collection that cannot be changed (its mutators throw).
 * isPartialView (as in Guava): whether it is a view over part of a larger store.
 */
public abstract class ImmutableCollectionView extends AbstractCollection {
    public abstract boolean isPartialView();
}
