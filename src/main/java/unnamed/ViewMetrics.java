package unnamed;

public final class ViewMetrics {
   public float value;
   public int index;
   public int weight;
}
