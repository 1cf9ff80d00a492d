/*
 * A media3 Timeline with exactly one window and one period, both lasting durationUs and tied to
 * one MediaItem. The period is found only through the shared PERIOD_UID object, which is matched
 * by identity, and every index lookup accepts only 0. The live configuration is kept only when the
 * constructor is told the media is live.
 */
package unnamed;

import android.net.Uri;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaItem.LiveConfiguration;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Assertions;

public final class SinglePeriodTimeline extends Timeline {
    public static final Object PERIOD_UID = new Object();
    public final long durationUs;
    public final MediaItem mediaItem;
    public final boolean isSeekable;
    public final LiveConfiguration liveConfiguration;
    public final long windowDurationUs;

    static {
        new MediaItem.Builder().setUri(Uri.EMPTY).build();
    }

    public SinglePeriodTimeline(long durationUs, boolean isSeekable, boolean isLive, MediaItem mediaItem) {
        LiveConfiguration liveConfiguration = null;
        // Stays null for media that is not live, so the window carries no live configuration.
        if (isLive)
            liveConfiguration = mediaItem.liveConfiguration;
        this.durationUs = durationUs;
        this.windowDurationUs = durationUs;
        this.isSeekable = isSeekable;
        // Throws NullPointerException when mediaItem is null.
        mediaItem.getClass();
        this.mediaItem = mediaItem;
        this.liveConfiguration = liveConfiguration;
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        if (PERIOD_UID != uid) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public final Period getPeriod(int periodIndex, Period period, boolean setIds) {
        // Throws IndexOutOfBoundsException for any index other than 0.
        Assertions.checkIndex(periodIndex, 0, 1);
        Object id = null;
        if (setIds) {
            id = PERIOD_UID;
        }
        period.getClass();
        // The period has window index 0, starts at position 0 in the window and has no ads; its
        // uid is null unless setIds is true.
        period.set(null, id, 0, durationUs, 0L, AdPlaybackState.NONE, false);
        return period;
    }

    @Override
    public final int getPeriodCount() {
        return 1;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        Assertions.checkIndex(periodIndex, 0, 1);
        return PERIOD_UID;
    }

    @Override
    public final Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        Assertions.checkIndex(windowIndex, 0, 1);
        // The window is not dynamic, has default position 0 and spans only period 0 from its
        // start; all wall-clock times are left unset.
        window.set(Window.SINGLE_WINDOW_UID, mediaItem, null, C.TIME_UNSET, C.TIME_UNSET,
                C.TIME_UNSET, isSeekable, false, liveConfiguration, 0L, windowDurationUs,
                0, 0, 0L);
        return window;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }
}
