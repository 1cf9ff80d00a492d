/*
 * An unchecked exception that carries only a detail message.
 */
package unnamed;

public final class StubException extends RuntimeException {
   public StubException(String detailMessage) {
      super(detailMessage);
   }
}
