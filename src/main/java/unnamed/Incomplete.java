package unnamed;

/**
 * kotlinx.coroutines' Incomplete: a job state that is not final yet, active or new, with its
 * handler list (ConstantTrueState, the library's NodeList) when it has one.
 */
public interface Incomplete {
    boolean isActive();

    ConstantTrueState getList();
}
