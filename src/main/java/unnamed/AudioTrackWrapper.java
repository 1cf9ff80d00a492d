package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTrackWrapper {
    public long rawTimestampFramePositionWrapCount;
    public long lastTimestampRawPositionFrames;
    public long lastTimestampPositionFrames;
    /**
     * Final, so the same audioTimestamp object is used for the whole life of the wrapper. The position
     * fields start at 0.
     */
    public final AudioTimestamp audioTimestamp;
    public final AudioTrack audioTrack;

    public AudioTrackWrapper(AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
        this.audioTimestamp = new AudioTimestamp();
    }
}
