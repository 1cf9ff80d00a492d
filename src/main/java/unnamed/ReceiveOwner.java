package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The owner of an open suspend receive of one argument, whose state machine ReceiveContinuation
 * keeps. Kotlin reaches an open suspend function's body through a static taking the receiver
 * first; here that static dispatches to the subclass's receive.
 */
public abstract class ReceiveOwner {
    public abstract Object receive(Object argument, Continuation continuation);

    public static Object receive(ReceiveOwner owner, Object argument, Continuation continuation) {
        return owner.receive(argument, continuation);
    }
}
