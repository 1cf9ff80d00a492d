package unnamed;

/**
 * Flow operator that can skip the channel when the collection context allows. All other cases fall
 * back to ChannelFlow.collect.
 */
public abstract class ContextualFlowOperator extends ChannelFlow {
   public final Sub flow;

   public ContextualFlowOperator(Sub flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
      super(context, capacity, onBufferOverflow);
      this.flow = flow;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation $completion) {
      // The context shortcuts are tried only for capacity -3.
      if (this.capacity == -3) {
         CoroutineContext newContext = $completion.getContext();
         CoroutineContext collectContext;
         if (!(Boolean) this.context.fold(Boolean.FALSE, new ContextFoldLambda(2))) {
            collectContext = newContext.plus(this.context);
         } else {
            collectContext = CoroutineContexts.combineContexts(newContext, this.context, false);
         }
         // The resulting context equals the caller's, so collection runs inline with no context
         // switch.
         if (DimensionUtils.areEqual(collectContext, newContext)) {
            Object result = this.collectInternal(collector, $completion);
            // Passes COROUTINE_SUSPENDED through; any other result becomes Unit.
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
         }

         // Same interceptor, so the context is switched without dispatching and collection
         // continues on the current thread.
         if (DimensionUtils.areEqual(collectContext.get(Interceptor.Key), newContext.get(Interceptor.Key))) {
            CoroutineContext collectorContext = $completion.getContext();
            // Collectors that are not already context-aware get wrapped with the caller's context
            FlowCollector target = !(collector instanceof SendingCollector) && !(collector instanceof DirectCollector) ? new NoteActionFlow(collector, collectorContext) : collector;
            Object result = UndispatchedCalls.withContextUndispatched(collectContext, target, ThreadContexts.threadContextElements(collectContext), new MultiStepCoroutine(13, null, this), $completion);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
         }
      }

      Object result = super.collect(collector, $completion);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   @Override
   public final Object collectTo(SendScope scope, Continuation $completion) {
      Object result = this.collectInternal(new SendingCollector(scope), $completion);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   public abstract Object collectInternal(FlowCollector collector, Continuation $completion);

   @Override
   public final String toString() {
      return this.flow + " -> " + super.toString();
   }
}
