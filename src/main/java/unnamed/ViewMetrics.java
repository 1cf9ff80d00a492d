package unnamed;

public final class ViewMetrics {
   public float scale;
   public int width;
   public int height;
}
