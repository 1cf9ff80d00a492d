package unnamed;

public final class IndexRange {
   public final int startIndex;
   public final int size;
   public final InsetsListener2 source;

   public IndexRange(int startIndex, int size, InsetsListener2 source) {
      this.startIndex = startIndex;
      this.size = size;
      this.source = source;
      if (this.startIndex < 0) {
         ArgumentChecks.fail("startIndex should be >= 0");
      }

      if (this.size > 0) {
         return;
      }

      ArgumentChecks.fail("size should be > 0");
   }
}
