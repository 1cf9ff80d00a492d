package unnamed;

/**
 * A value that ResumeContinuation and ResumeContinuation2 keep across a suspension of their
 * owner's collect/receive.
 */
public interface Producer {
}
