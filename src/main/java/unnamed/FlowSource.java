package unnamed;

import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

public interface FlowSource {
   WindowCounter createTransition(ExtractorInput scope, long time) throws IOException;

   default void onFinish() {
   }
}
