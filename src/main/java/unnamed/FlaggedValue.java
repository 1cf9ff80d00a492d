package unnamed;

public final class FlaggedValue
{
  public final boolean collapsed;
  public final boolean enabled;
  public final int priority;

  /**
   * isSelected sets collapsed and isExpandable sets enabled, despite the names.
   */
  public FlaggedValue(int i, boolean isSelected, boolean isExpandable) {
    priority = i;
    collapsed = isSelected;
    enabled = isExpandable;
  }
}
