package unnamed;

import com.google.common.collect.ComparisonChain;

/**
 * media3 DefaultTrackSelector's VideoTrackInfo as its comparators read it: whether the track fits
 * the size/bitrate limits and the renderer supports it, its bitrate and pixel count, and the
 * selection parameters.
 */
public final class VideoTrackInfo {
    public static final class Parameters {
        public final boolean forceLowestBitrate;

        public Parameters(boolean forceLowestBitrate) {
            this.forceLowestBitrate = forceLowestBitrate;
        }
    }

    public final Parameters parameters;
    public final boolean isWithinMaxConstraints;
    public final boolean isWithinRendererCapabilities;
    public final int bitrate;
    public final int pixelCount;

    public VideoTrackInfo(Parameters parameters, boolean isWithinMaxConstraints, boolean isWithinRendererCapabilities, int bitrate, int pixelCount) {
        this.parameters = parameters;
        this.isWithinMaxConstraints = isWithinMaxConstraints;
        this.isWithinRendererCapabilities = isWithinRendererCapabilities;
        this.bitrate = bitrate;
        this.pixelCount = pixelCount;
    }

    /** Preferences other than quality: supported tracks first, then those within the limits. */
    public static int compareNonQualityPreferences(VideoTrackInfo info1, VideoTrackInfo info2) {
        return ComparisonChain.start()
                .compareFalseFirst(info1.isWithinRendererCapabilities, info2.isWithinRendererCapabilities)
                .compareFalseFirst(info1.isWithinMaxConstraints, info2.isWithinMaxConstraints)
                .result();
    }
}
