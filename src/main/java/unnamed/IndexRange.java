/*
 * An interval is checked when it is built: a negative startIndex or a size below 1 throws
 * IllegalArgumentException.
 */
package unnamed;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent;

/**
 * Compose foundation's IntervalList.Interval: the interval's content (value) and the indexes it covers.
 */
public final class IndexRange {
   public final int startIndex;
   public final int size;
   public final LazyLayoutIntervalContent.Interval value;

   public IndexRange(int startIndex, int size, LazyLayoutIntervalContent.Interval value) {
      this.startIndex = startIndex;
      this.size = size;
      this.value = value;
      if (this.startIndex < 0) {
         InlineClassHelperKt.throwIllegalArgumentException("startIndex should be >= 0");
      }

      // Example: startIndex 5 with size 3 covers indexes 5, 6 and 7.
      if (this.size > 0) {
         return;
      }

      InlineClassHelperKt.throwIllegalArgumentException("size should be > 0");
   }
}
