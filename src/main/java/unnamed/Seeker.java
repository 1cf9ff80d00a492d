package unnamed;

import androidx.media3.extractor.SeekMap;

/**
 * media3's MP3 Seeker: a SeekMap that also maps a byte position back to a time, and knows where
 * the audio data ends.
 */
public interface Seeker extends SeekMap {
    /** The time in microseconds of the frame at the given byte position. */
    long getTimeUs(long position);

    /** The position just past the audio data, or -1 when unknown. */
    long getDataEndPosition();
}
