package unnamed;

public abstract class DelegatingCollection extends ImmutableListView {

    /**
     * Called again on every query, so each answer reflects whatever view delegateCollection() returns at
     * that moment.
     */
    public abstract ImmutableCollectionView delegateCollection();

    @Override
    public final boolean contains(Object o) {
        return delegateCollection().contains(o);
    }

    @Override
    public final boolean isEmpty() {
        return delegateCollection().isEmpty();
    }

    @Override
    public boolean isPartialView() {
        return delegateCollection().isPartialView();
    }

    @Override
    public int size() {
        return delegateCollection().size();
    }
}
