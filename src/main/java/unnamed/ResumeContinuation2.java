package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ResumeContinuation2 extends ContinuationBase {
   public final Channel2 owner;
   public Channel2 outer;
   public Object args;
   public int current;
   public Snapshot self;
   public FlowCollector receiver;
   public Producer value;

   public ResumeContinuation2(Channel2 owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.args = result;
      this.current |= Integer.MIN_VALUE;
      return Channel2.receive(this.owner, null, this);
   }
}
