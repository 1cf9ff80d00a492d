package unnamed;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.SeekMap;

import java.io.IOException;

/**
 * media3's OggSeeker: finds positions in an OGG stream for a stream reader.
 */
public interface OggSeeker {
    /** The seek map for the stream, once enough of it has been read to build one. */
    SeekMap createSeekMap();

    /** Starts a seek to the given granule position. */
    void startSeek(long targetGranule);

    /**
     * Reads from the input while a seek or the duration search is under way. Returns the position
     * to continue reading from, or -1 when the input can be read as a stream from where it is.
     */
    long read(ExtractorInput input) throws IOException;
}
