package unnamed;

/**
 * An argument kept in SuspendFunctionContinuation across a suspension.
 */
public interface SuspendArgument {
}
