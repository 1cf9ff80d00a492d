package unnamed;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent;

public final class IndexRange {
   public final int startIndex;
   public final int size;
   public final LazyLayoutIntervalContent.Interval source;

   public IndexRange(int startIndex, int size, LazyLayoutIntervalContent.Interval source) {
      this.startIndex = startIndex;
      this.size = size;
      this.source = source;
      if (this.startIndex < 0) {
         InlineClassHelperKt.throwIllegalArgumentException("startIndex should be >= 0");
      }

      if (this.size > 0) {
         return;
      }

      InlineClassHelperKt.throwIllegalArgumentException("size should be > 0");
   }
}
