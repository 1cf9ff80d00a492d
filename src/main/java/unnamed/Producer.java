package unnamed;

/**
 * A value that ResumeContinuation and ReceiveContinuation keep across a suspension of their
 * owner's collect/receive.
 */
public interface Producer {
}
