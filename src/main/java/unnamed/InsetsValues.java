/*
 * Holds four integer insets and compares them by value. equals checks left, top, right and bottom
 * in that order, and hashCode folds them in the same order.
 */
package unnamed;

/**
 * Compose foundation-layout's InsetsValues: insets in pixels.
 */
public final class InsetsValues
{
  public final int bottom;
  public final int left;
  public final int right;
  public final int top;

  public InsetsValues(int left, int top, int right, int bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  public final boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof InsetsValues))
      return false;
    InsetsValues that = (InsetsValues)other;
    if (left != that.left)
      return false;
    if (top != that.top)
      return false;
    if (right != that.right)
      return false;
    return bottom == that.bottom;
  }

  public final int hashCode() {
    int i = left * 31 + top;
    // With left 1, top 2, right 3 and bottom 4: 1*31+2 = 33, then 33*31+3 = 1026, then 1026*31+4 =
    // 31810. Large values wrap silently on overflow.
    return (i * 31 + right) * 31 + bottom;
  }

  public final String toString() {
    StringBuilder localStringBuilder = new StringBuilder("InsetsValues(left=");
    localStringBuilder.append(left);
    localStringBuilder.append(", top=");
    localStringBuilder.append(top);
    localStringBuilder.append(", right=");
    localStringBuilder.append(right);
    localStringBuilder.append(", bottom=");
    localStringBuilder.append(bottom);
    localStringBuilder.append(')');
    return localStringBuilder.toString();
  }
}
