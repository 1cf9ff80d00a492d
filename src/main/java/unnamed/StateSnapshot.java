package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.trackselection.TrackSelectorResult;

/**
 * The part of media3's PlaybackInfo (ExoPlayer's immutable snapshot of the playback state) that
 * ObserverAdapter reports to the Player listeners when the state changes.
 */
public final class StateSnapshot {
    /** Player.PLAYBACK_SUPPRESSION_REASON_*: why playback is held back though it should play. */
    public final int count;
    /** Whether playback goes on as soon as it is ready (playWhenReady). */
    public final boolean flag;
    /** Player.STATE_*: idle, buffering, ready or ended. */
    public final int values;
    /** Whether the source is loading. */
    public final boolean size;
    public final PlaybackParameters total;
    /** The error that stopped playback, or null. */
    public final PlaybackException name;
    /** The selected tracks. */
    public final TrackSelectorResult holder;

    public StateSnapshot(int count, boolean flag, int values, boolean size, PlaybackParameters total, PlaybackException name, TrackSelectorResult holder) {
        this.count = count;
        this.flag = flag;
        this.values = values;
        this.size = size;
        this.total = total;
        this.name = name;
        this.holder = holder;
    }

    /** Whether the player is playing: ready, asked to play, and not suppressed. */
    public final boolean getItems() {
        return this.values == Player.STATE_READY && this.flag && this.count == Player.PLAYBACK_SUPPRESSION_REASON_NONE;
    }
}
