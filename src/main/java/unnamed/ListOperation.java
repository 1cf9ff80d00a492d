package unnamed;

/**
 * Ordinals follow declaration order, so reordering changes any ordinal-based use.
 */
public enum ListOperation {
  NO_OP,
  ADD,
  REMOVE;

  private ListOperation() {
  }

}
