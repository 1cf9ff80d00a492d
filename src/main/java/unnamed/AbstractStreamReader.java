package unnamed;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.TrackOutput;

public abstract class AbstractStreamReader {
    public final PacketState lock = new PacketState();
    public boolean closed;
    public TaggedHolder pending;
    public long position;
    public long lastPosition;
    public long markPosition;
    public ExtractorOutput tokenizer;
    public SeekHelper decoder;
    public TrackOutput buffer;
    public boolean eof;
    public int state;
    public int depth;
    public long offset;

    /**
     * Starts with the same pending holder that a full reset creates.
     */
    public AbstractStreamReader() {
        this.pending = new TaggedHolder(20, false);
    }

    public abstract boolean fill(ParsableByteArray buffer, long byteOffset, TaggedHolder holder) throws ParserException;

    public abstract long skip(ParsableByteArray buffer);

    /**
     * A full reset also drops pending data, the mark and the state. A partial reset keeps those
     * and sets state to 1. Both kinds set position to -1 and offset to 0.
     */
    public void reset(boolean fullReset) {
        if (fullReset) {
            this.pending = new TaggedHolder(20, false);
            this.markPosition = 0L;
            this.state = 0;
        } else {
            this.state = 1;
        }
        this.position = -1L;
        this.offset = 0L;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }
}
