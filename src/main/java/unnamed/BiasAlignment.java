package unnamed;

public final class BiasAlignment
{
  public final float horizontalBias;
  public final float verticalBias;

  public BiasAlignment(float f, float f2) {
    horizontalBias = f;
    verticalBias = f2;
  }

  /**
   * Float.compare treats NaN as equal to NaN and tells 0.0 from -0.0, unlike ==.
   */
  public final boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof BiasAlignment))
      return false;
    BiasAlignment that = (BiasAlignment)other;
    if (Float.compare(horizontalBias, that.horizontalBias) != 0)
      return false;
    return Float.compare(verticalBias, that.verticalBias) == 0;
  }

  /**
   * Float.hashCode agrees with Float.compare, so objects that are equal hash alike.
   */
  public final int hashCode() {
    int i = Float.hashCode(horizontalBias);
    int j = Float.hashCode(verticalBias);
    // Horizontal bias is weighted by 31 so swapped values usually hash differently.
    return (i * 31 + j);
  }

  public final String toString() {
    StringBuilder localStringBuilder = new StringBuilder("BiasAlignment(horizontalBias=");
    localStringBuilder.append(horizontalBias);
    localStringBuilder.append(", verticalBias=");
    localStringBuilder.append(verticalBias);
    localStringBuilder.append(')');
    return localStringBuilder.toString();
  }
}
