package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Base of the frames in which the tree's suspend functions keep their locals across suspension
 * points: Kotlin's ContinuationImpl. Resuming a frame runs invokeSuspend, which calls its suspend
 * function again with the frame; the function's final result goes on to the completion.
 */
public abstract class ContinuationBase extends ContinuationImpl {

    public ContinuationBase(Continuation completion) {
        super(completion);
    }

    @Override
    public abstract Object invokeSuspend(Object result);
}
