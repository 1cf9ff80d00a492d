package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTrackWrapper {
    public long lastTimestamp;
    public long positionBase;
    public long positionOffset;
    /**
     * Final, so the same timestamp object is used for the whole life of the wrapper. The position
     * fields start at 0.
     */
    public final AudioTimestamp timestamp;
    public final AudioTrack track;

    public AudioTrackWrapper(AudioTrack audioTrack) {
        this.track = audioTrack;
        this.timestamp = new AudioTimestamp();
    }
}
