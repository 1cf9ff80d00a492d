/*
 * Searches media input for a target timestamp; implementations may also react once seeking ends.
 */
package unnamed;

import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

public interface TimestampSeeker {
   WindowCounter searchForTimestamp(ExtractorInput input, long targetTimestamp) throws IOException;

   default void onSeekFinished() {
   }
}
