package unnamed;

import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

public interface FlowSource {
   WindowCounter searchForTimestamp(ExtractorInput input, long targetTimestamp) throws IOException;

   default void onSeekFinished() {
   }
}
