package unnamed;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;
import java.util.Iterator;

/**
 * Stateless shared instance; drop and take return this same empty sequence for any count.
 */
public final class EmptySequence implements Sequence, DropTakeSequence {
   public static final EmptySequence INSTANCE = new EmptySequence();

   @Override
   public final Iterator iterator() {
      return EmptyIterator.INSTANCE;
   }

   @Override
   public final Sequence drop(int index) {
      return INSTANCE;
   }

   @Override
   public final Sequence take(int n) {
      return drop(n);
   }
}
