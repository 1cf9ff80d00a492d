package unnamed;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.TrackOutput;

public abstract class AbstractStreamReader {
    public final OggPacket oggPacket = new OggPacket();
    public boolean seekMapSet;
    public TaggedHolder setupData;
    public long targetGranule;
    public long lengthOfReadPacket;
    public long payloadStartPosition;
    public ExtractorOutput extractorOutput;
    public OggSeeker oggSeeker;
    public TrackOutput trackOutput;
    public boolean formatSet;
    public int state;
    public int sampleRate;
    public long currentGranule;

    /**
     * Starts with the same setupData holder that a full reset creates.
     */
    public AbstractStreamReader() {
        this.setupData = new TaggedHolder(20, false);
    }

    public abstract boolean readHeaders(ParsableByteArray packet, long position, TaggedHolder setupData) throws ParserException;

    public abstract long preparePayload(ParsableByteArray packet);

    /**
     * A full reset also drops setup data, the payloadStartPosition and the state. A partial reset keeps those
     * and sets state to 1. Both kinds set targetGranule to -1 and currentGranule to 0.
     */
    public void reset(boolean fullReset) {
        if (fullReset) {
            this.setupData = new TaggedHolder(20, false);
            this.payloadStartPosition = 0L;
            this.state = 0;
        } else {
            this.state = 1;
        }
        this.targetGranule = -1L;
        this.currentGranule = 0L;
    }

    public void onSeekEnd(long currentGranule) {
        this.currentGranule = currentGranule;
    }
}
