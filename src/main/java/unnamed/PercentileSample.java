/*
 * Mutable holder grouping a float value with an int index and weight.
 */
package unnamed;

public final class PercentileSample {
   public float value;
   public int index;
   public int weight;
}
