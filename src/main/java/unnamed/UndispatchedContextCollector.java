package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.ChannelFlowKt;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * kotlinx.coroutines' UndispatchedContextCollector: emits each value into downstream in
 * emitContext, switching to it without dispatching (the collector's own context for a flow that
 * runs in another one).
 */
public final class UndispatchedContextCollector implements FlowCollector {
    public final CoroutineContext emitContext;
    public final Object countOrElement;
    public final Function2 emitRef;

    public UndispatchedContextCollector(FlowCollector downstream, CoroutineContext emitContext) {
        this.emitContext = emitContext;
        this.countOrElement = ThreadContextKt.threadContextElements(emitContext);
        this.emitRef = (value, continuation) -> downstream.emit(value, (Continuation) continuation);
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return ChannelFlowKt.withContextUndispatched(emitContext, value, countOrElement, emitRef, continuation);
    }
}
