package unnamed;

import com.google.common.collect.UnmodifiableIterator;

/**
 * Yields element once, even when it is null. A second next goes to OutlinedThrows.noSuchElement.
 */
public final class SingletonIterator extends UnmodifiableIterator {
   public boolean consumed;
   public final Object element;

   public SingletonIterator(Object element) {
      this.element = element;
   }

   @Override
   public final boolean hasNext() {
      return !this.consumed;
   }

   @Override
   public final Object next() {
      if (!this.consumed) {
         this.consumed = true;
         return this.element;
      } else {
         OutlinedThrows.noSuchElement();
         return null;
      }
   }
}
