/*
 * Holds a fixed pair of float biases and compares, hashes and prints them by value. The
 * constructor sets both fields once, and equals, hashCode and toString each read both.
 */
package unnamed;

/**
 * Compose UI's BiasAlignment: an alignment by a horizontal and a vertical bias, -1 to 1.
 */
public final class BiasAlignment
{
  public final float horizontalBias;
  public final float verticalBias;

  public BiasAlignment(float horizontal, float vertical) {
    horizontalBias = horizontal;
    verticalBias = vertical;
  }

  public final boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof BiasAlignment))
      return false;
    BiasAlignment that = (BiasAlignment)other;
    // Float.compare rather than == makes NaN equal to itself and 0.0f differ from -0.0f, which
    // matches Float.hashCode, so equal objects hash alike.
    if (Float.compare(horizontalBias, that.horizontalBias) != 0)
      return false;
    return Float.compare(verticalBias, that.verticalBias) == 0;
  }

  public final int hashCode() {
    int horizontalHash = Float.hashCode(horizontalBias);
    int verticalHash = Float.hashCode(verticalBias);
    return (horizontalHash * 31 + verticalHash);
  }

  public final String toString() {
    StringBuilder builder = new StringBuilder("BiasAlignment(horizontalBias=");
    builder.append(horizontalBias);
    builder.append(", verticalBias=");
    builder.append(verticalBias);
    builder.append(')');
    return builder.toString();
  }
}
