package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The scope of a deep-recursive read (Kotlin's DeepRecursiveScopeImpl, private there): the step
 * function, the continuation waiting for the next step's result, and the result once the whole
 * read is done. A step that needs a nested value stores its frame in continuation and suspends;
 * the trampoline in ProcessorHelper.readJsonElement then runs a fresh step for that frame on the
 * heap instead of recursing on the stack. Resuming the scope itself (the root's completion)
 * ends the read with its raw result.
 */
public final class RecursionScope implements Continuation<Object> {
    public DeepObjectReader function;
    public Continuation<Object> continuation;
    public Object result;

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        this.continuation = null;
        this.result = result;
    }
}
