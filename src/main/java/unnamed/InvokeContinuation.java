package unnamed;

import kotlin.jvm.internal.Ref;

/**
 * The continuation frame of a suspend function of one long-packed value (SuspendInvoker): its
 * label and the locals it keeps across a suspension.
 */
public final class InvokeContinuation extends ContinuationBase {
    public final SuspendInvoker invoker;
    public Ref.LongRef caller;
    public Object result;
    public int label;
    public SuspendInvoker owner;

    public InvokeContinuation(SuspendInvoker invoker, ContinuationBase completion) {
        super(completion);
        this.invoker = invoker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps the lower bits, then re-enters invoke with this
        // continuation.
        label |= Integer.MIN_VALUE;
        return this.invoker.invoke(0L, this);
    }
}
