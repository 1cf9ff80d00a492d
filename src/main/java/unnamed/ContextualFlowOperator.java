/*
 * Base for flow operators that collect an upstream flow under an extra coroutine context.
 * Subclasses supply collectInternal, and every collection path ends up there. collect tries two
 * shortcuts before falling back to ChannelFlow's channel-based collection: a direct call when the
 * added context changes nothing, and an undispatched context switch when the dispatcher stays the
 * same. collectTo feeds a producer scope through a SendingCollector. Each entry point passes
 * COROUTINE_SUSPENDED through unchanged and turns any other result into Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.ChannelFlowKt;
import kotlinx.coroutines.flow.internal.NopCollector;
import kotlinx.coroutines.flow.internal.SendingCollector;
import kotlinx.coroutines.internal.ThreadContextKt;

public abstract class ContextualFlowOperator extends ChannelFlow {
   /**
    * The upstream flow. In this class only toString reads it.
    */
   public final Flow flow;

   public ContextualFlowOperator(Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
      super(context, capacity, onBufferOverflow);
      this.flow = flow;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation $completion) {
      // The context shortcuts are tried only for capacity OPTIONAL_CHANNEL.
      if (this.capacity == Channel.OPTIONAL_CHANNEL) {
         // The caller's context, which the operator's own context is laid over.
         CoroutineContext newContext = $completion.getContext();
         CoroutineContext collectContext;
         // With no copyable elements a plain plus is enough. Otherwise combineContexts merges the
         // two contexts.
         if (!CoroutineContexts.hasCopyableElements(this.context)) {
            collectContext = newContext.plus(this.context);
         } else {
            collectContext = CoroutineContexts.combineContexts(newContext, this.context, false);
         }
         // The operator adds nothing new to the caller's context, so collection runs right here
         // without any switch.
         if (Intrinsics.areEqual(collectContext, newContext)) {
            Object result = this.collectInternal(collector, $completion);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
         }

         // Same interceptor means no redispatch is needed. The context is switched in place, and
         // its thread-context elements are applied around collectInternal.
         if (Intrinsics.areEqual(collectContext.get(ContinuationInterceptor.Key), newContext.get(ContinuationInterceptor.Key))) {
            CoroutineContext collectorContext = $completion.getContext();
            // Collectors that are not already context-aware get wrapped with the caller's context
            FlowCollector target = !(collector instanceof SendingCollector) && !(collector instanceof NopCollector) ? new UndispatchedContextCollector(collector, collectorContext) : collector;
            Object result = ChannelFlowKt.withContextUndispatched(collectContext, target, ThreadContextKt.threadContextElements(collectContext), (Function2) (downstream, continuation) -> this.collectInternal((FlowCollector) downstream, (Continuation) continuation), $completion);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
         }
      }

      // Reached when the dispatcher differs or when capacity is not OPTIONAL_CHANNEL. ChannelFlow
      // then runs the upstream flow through a channel.
      Object result = super.collect(collector, $completion);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   @Override
   public final Object collectTo(ProducerScope scope, Continuation $completion) {
      // Values from collectInternal are sent into the producer scope's channel.
      Object result = this.collectInternal(new SendingCollector(scope), $completion);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   public abstract Object collectInternal(FlowCollector collector, Continuation $completion);

   @Override
   public final String toString() {
      return this.flow + " -> " + super.toString();
   }
}
