/*
 * Delivers one kind of player change to a Player.Listener. type selects the callback and the field
 * of the PlaybackInfo snapshot that is passed. For example, type 2 calls onPlaybackStateChanged
 * with playbackState, and type 1 sends both playWhenReady and playbackState to
 * onPlayerStateChanged.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class ObserverAdapter implements ListenerSet.Event<Player.Listener> {
    /**
     * Picks the callback as listed in invoke. Types 6 and 7 both carry playbackError: 6 goes to
     * onPlayerErrorChanged and 7 to onPlayerError.
     */
    public final int type;
    /**
     * Snapshot read each time invoke runs, once for each listener.
     */
    public final PlaybackInfo playbackInfo;

    public ObserverAdapter(PlaybackInfo playbackInfo, int type) {
        this.type = type;
        this.playbackInfo = playbackInfo;
    }

    @Override
    public final void invoke(Player.Listener listener) {
        switch (type) {
            case 0:
                listener.onPlaybackSuppressionReasonChanged(playbackInfo.playbackSuppressionReason);
                return;

            case 1:
                {
                    boolean playWhenReady = playbackInfo.playWhenReady;
                    listener.onPlayerStateChanged(playWhenReady, playbackInfo.playbackState);
                    return;
                }

            case 2:
                listener.onPlaybackStateChanged(playbackInfo.playbackState);
                return;

            case 3:
                listener.onIsLoadingChanged(playbackInfo.isLoading);
                return;

            case 4:
                listener.onIsPlayingChanged(playbackInfo.isPlaying());
                return;

            case 5:
                listener.onPlaybackParametersChanged(playbackInfo.playbackParameters);
                return;

            case 6:
                listener.onPlayerErrorChanged(playbackInfo.playbackError);
                return;

            case 7:
                listener.onPlayerError(playbackInfo.playbackError);
                return;

            // Any type outside 0–7 lands here.
            default:
                listener.onTracksChanged(playbackInfo.trackSelectorResult.tracks);
                return;
        }
    }
}
