package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The continuation frame of ReceiveOwner.receive: its label and the locals it keeps across a
 * suspension.
 */
public final class ReceiveContinuation extends ContinuationBase {
   public final ReceiveOwner owner;
   public ReceiveOwner outer;
   public Object result;
   public int label;
   public Snapshot self;
   public FlowCollector receiver;
   public Producer value;

   public ReceiveContinuation(ReceiveOwner owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return ReceiveOwner.receive(this.owner, null, this);
   }
}
