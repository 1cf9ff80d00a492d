package unnamed;

import java.util.Iterator;

/**
 * Stateless shared instance; getItem returns this same empty sequence for any index.
 */
public final class EmptySequence implements ValueSequence, DropTakeSequence {
   public static final EmptySequence INSTANCE = new EmptySequence();

   @Override
   public final Iterator iterator() {
      return EmptyIterator.INSTANCE;
   }

   @Override
   public final ValueSequence getItem(int index) {
      return INSTANCE;
   }
}
