/*
 * Resumption state for a suspending sync call on SyncService; fields keep the locals it needs
 * across suspensions.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.qosp.notes.data.model.IdMapping;

public final class SyncContinuation extends ContinuationBase {
   public Object result;
   public int label;
   public final SyncService owner;
   public Set seen;
   public Iterator iterator;
   public List sourceList;
   public IdMapping current;
   public List resultList;

   public SyncContinuation(SyncService owner, ContinuationBase completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this call as a resumption, and sync is re-entered with this
      // object so it can continue.
      this.label |= Integer.MIN_VALUE;
      return this.owner.sync(null, null, null, this);
   }
}
