/*
 * Lists three operations: none, adding and removing.
 */
package unnamed;

public enum ObserveOp {
  NO_OP,
  ADD,
  REMOVE;

  private ObserveOp() {
  }

}
