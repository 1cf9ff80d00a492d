package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.trackselection.TrackSelectorResult;

/**
 * The part of media3's PlaybackInfo (ExoPlayer's immutable snapshot of the playback state) that
 * ObserverAdapter reports to the Player listeners when the state changes.
 */
public final class PlaybackInfo {
    /** Player.PLAYBACK_SUPPRESSION_REASON_*: why playback is held back though it should play. */
    public final int playbackSuppressionReason;
    /** Whether playback goes on as soon as it is ready (playWhenReady). */
    public final boolean playWhenReady;
    /** Player.STATE_*: idle, buffering, ready or ended. */
    public final int playbackState;
    /** Whether the source is loading. */
    public final boolean isLoading;
    public final PlaybackParameters playbackParameters;
    /** The error that stopped playback, or null. */
    public final PlaybackException playbackError;
    /** The selected tracks. */
    public final TrackSelectorResult trackSelectorResult;

    public PlaybackInfo(int playbackSuppressionReason, boolean playWhenReady, int playbackState, boolean isLoading, PlaybackParameters playbackParameters, PlaybackException playbackError, TrackSelectorResult trackSelectorResult) {
        this.playbackSuppressionReason = playbackSuppressionReason;
        this.playWhenReady = playWhenReady;
        this.playbackState = playbackState;
        this.isLoading = isLoading;
        this.playbackParameters = playbackParameters;
        this.playbackError = playbackError;
        this.trackSelectorResult = trackSelectorResult;
    }

    /** Whether the player is playing: ready, asked to play, and not suppressed. */
    public final boolean isPlaying() {
        return this.playbackState == Player.STATE_READY && this.playWhenReady && this.playbackSuppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_NONE;
    }
}
