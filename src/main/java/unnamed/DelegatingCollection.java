package unnamed;

public abstract class DelegatingCollection extends ImmutableListView {

    /**
     * Called again on every query, so each answer reflects whatever view delegate() returns at
     * that moment.
     */
    public abstract ImmutableCollectionView delegate();

    @Override
    public final boolean contains(Object o) {
        return delegate().contains(o);
    }

    @Override
    public final boolean isEmpty() {
        return delegate().isEmpty();
    }

    @Override
    public boolean isReadOnly() {
        return delegate().isReadOnly();
    }

    @Override
    public int size() {
        return delegate().size();
    }
}
