package unnamed;

/**
 * A condition that is evaluated on demand.
 */
public interface BooleanCondition {
    boolean evaluate();
}
