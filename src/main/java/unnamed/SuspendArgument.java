package unnamed;

/**
 * An argument kept in SuspendContinuation2 across a suspension.
 */
public interface SuspendArgument {
}
