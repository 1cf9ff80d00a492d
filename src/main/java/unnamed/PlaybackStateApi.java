/*
 * Exposes android.media.session.PlaybackState, its Builder and CustomAction through static
 * one-call wrappers. Callers create a builder, set fields and then build, and can read each field
 * back from a built state or action. Every method forwards its arguments unchanged to the matching
 * framework call and adds no checks or state of its own.
 */
package unnamed;

import android.media.session.PlaybackState;
import android.os.Bundle;

import java.util.List;

public abstract class PlaybackStateApi {
    public static PlaybackState.Builder newPlaybackStateBuilder() {
        return new PlaybackState.Builder();
    }

    public static PlaybackState buildPlaybackState(PlaybackState.Builder builder) {
        return builder.build();
    }

    /**
     * actions is a bitmask of PlaybackState.ACTION_* flags combined with bitwise or.
     */
    public static void setActions(PlaybackState.Builder builder, long actions) {
        builder.setActions(actions);
    }

    /**
     * position is in milliseconds, playbackSpeed is a multiple of normal speed (1.0 is normal, 0
     * is paused), and updateTime is the elapsedRealtime at which position was true.
     */
    public static void setState(PlaybackState.Builder builder, int state, long position, float playbackSpeed, long updateTime) {
        builder.setState(state, position, playbackSpeed, updateTime);
    }

    public static void setActiveQueueItemId(PlaybackState.Builder builder, long id) {
        builder.setActiveQueueItemId(id);
    }

    public static void setBufferedPosition(PlaybackState.Builder builder, long bufferedPosition) {
        builder.setBufferedPosition(bufferedPosition);
    }

    public static void setErrorMessage(PlaybackState.Builder builder, CharSequence charSequence) {
        builder.setErrorMessage(charSequence);
    }

    /**
     * action is the custom action's string id, name is the label shown to users, and icon is a
     * drawable resource id.
     */
    public static PlaybackState.CustomAction.Builder newCustomActionBuilder(String action, CharSequence name, int icon) {
        return new PlaybackState.CustomAction.Builder(action, name, icon);
    }

    public static void setExtras(PlaybackState.CustomAction.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static PlaybackState.CustomAction buildCustomAction(PlaybackState.CustomAction.Builder builder) {
        return builder.build();
    }

    /**
     * Custom actions are appended to the state being built in the order of these calls.
     */
    public static void addCustomAction(PlaybackState.Builder builder, PlaybackState.CustomAction customAction) {
        builder.addCustomAction(customAction);
    }

    public static long getActions(PlaybackState playbackState) {
        return playbackState.getActions();
    }

    public static int getState(PlaybackState playbackState) {
        return playbackState.getState();
    }

    public static long getPosition(PlaybackState playbackState) {
        return playbackState.getPosition();
    }

    public static float getPlaybackSpeed(PlaybackState playbackState) {
        return playbackState.getPlaybackSpeed();
    }

    public static long getActiveQueueItemId(PlaybackState playbackState) {
        return playbackState.getActiveQueueItemId();
    }

    public static long getBufferedPosition(PlaybackState playbackState) {
        return playbackState.getBufferedPosition();
    }

    /**
     * Together with position and speed, this lets a reader project the current position as
     * position + speed × (now − last update); for example, 10000 ms at speed 1.0 read 2000 ms
     * later gives 12000 ms.
     */
    public static long getLastPositionUpdateTime(PlaybackState playbackState) {
        return playbackState.getLastPositionUpdateTime();
    }

    public static CharSequence getErrorMessage(PlaybackState playbackState) {
        return playbackState.getErrorMessage();
    }

    public static List<PlaybackState.CustomAction> getCustomActions(PlaybackState playbackState) {
        return playbackState.getCustomActions();
    }

    public static String getAction(PlaybackState.CustomAction customAction) {
        return customAction.getAction();
    }

    public static CharSequence getName(PlaybackState.CustomAction customAction) {
        return customAction.getName();
    }

    public static int getIcon(PlaybackState.CustomAction customAction) {
        return customAction.getIcon();
    }

    public static Bundle getExtras(PlaybackState.CustomAction customAction) {
        return customAction.getExtras();
    }
}
