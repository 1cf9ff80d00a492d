/*
 * Holds one ResultSource in a public final field named delegate.
 */
package unnamed;

public final class DelegatingResult implements ResultBase {
   public final ResultSource delegate;

   public DelegatingResult(ResultSource delegate) {
      this.delegate = delegate;
   }
}
