package unnamed;

/**
 * kotlinx.coroutines' Incomplete: a job state that is not final yet, active or new, with its
 * handler list (a NodeList) when it has one.
 */
public interface Incomplete {
    boolean isActive();

    NodeList getList();
}
