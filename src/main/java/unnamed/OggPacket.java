package unnamed;

import androidx.media3.common.util.ParsableByteArray;

/**
 * media3's OggPacket: the OGG packet being read. Its payload is gathered from the segments of one
 * or more pages (at most 255 segments of 255 bytes each per page).
 */
public final class OggPacket {
    public final ParsableByteArray payload = new ParsableByteArray(new byte[255 * 255], 0);
    /** The next page segment to read, or -1 when no page has been read yet. */
    public int currentSegmentIndex = -1;
    public int segmentCount;
    /** Whether payload holds a complete packet. */
    public boolean populated;

    /** Forgets the packet being read, as after a seek. */
    public final void reset() {
        this.payload.reset(0);
        this.currentSegmentIndex = -1;
        this.populated = false;
    }
}
