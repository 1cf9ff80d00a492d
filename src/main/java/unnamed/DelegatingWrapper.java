/*
 * Wraps a DelegateHolder kept by the base class: getDelegate returns it, and clone returns copy().
 */
package unnamed;

public final class DelegatingWrapper extends DelegatingBase implements Delegating {
   @Override
   public final DelegateHolder getDelegate() {
      return this.delegate;
   }

   @Override
   public final Object clone() {
      return this.copy();
   }

   public DelegatingWrapper(DelegateHolder delegate) {
      super(delegate);
   }
}
