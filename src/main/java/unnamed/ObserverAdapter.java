package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

/**
 * type chooses which snapshot field goes to which listener method.
 */
public final class ObserverAdapter implements ListenerSet.Event<Player.Listener> {
    public final int type;
    public final StateSnapshot src;

    public ObserverAdapter(StateSnapshot src, int type) {
        this.type = type;
        this.src = src;
    }

    @Override
    public final void invoke(Player.Listener event) {
        int countState = this.type;
        StateSnapshot src = this.src;
        Player.Listener listener = event;

        switch (countState) {
            case 0:
                listener.onPlaybackSuppressionReasonChanged(src.count);
                return;

            case 1:
                {
                    boolean flag = src.flag;
                    listener.onPlayerStateChanged(flag, src.values);
                    return;
                }

            case 2:
                listener.onPlaybackStateChanged(src.values);
                return;

            case 3:
                listener.onIsLoadingChanged(src.size);
                return;

            case 4:
                listener.onIsPlayingChanged(src.getItems());
                return;

            case 5:
                listener.onPlaybackParametersChanged(src.total);
                return;

            case 6:
                listener.onPlayerErrorChanged(src.name);
                return;

            case 7:
                listener.onPlayerError(src.name);
                return;

            // Any type outside 0–7 lands here.
            default:
                listener.onTracksChanged(src.holder.tracks);
                return;
        }
    }
}
