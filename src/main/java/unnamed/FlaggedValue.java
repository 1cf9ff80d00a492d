package unnamed;

public final class FlaggedValue
{
  public final boolean collapsed;
  public final boolean enabled;
  public final int priority;

  /**
   * Each argument goes unchanged into its field, without any check.
   */
  public FlaggedValue(int priority, boolean collapsed, boolean enabled) {
    this.priority = priority;
    this.collapsed = collapsed;
    this.enabled = enabled;
  }
}
