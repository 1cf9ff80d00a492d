package unnamed;

import com.google.common.collect.ComparisonChain;

/**
 * media3 DefaultTrackSelector's VideoTrackInfo as its comparators read it: whether the track fits
 * the size/bitrate limits and the renderer supports it, its bitrate (rank) and pixel count (size),
 * and the selection settings.
 */
public final class Candidate {
    public static final class Settings {
        // Prefer the lowest bitrate (forceLowestBitrate).
        public final boolean preferLower;

        public Settings(boolean preferLower) {
            this.preferLower = preferLower;
        }
    }

    public final Settings settings;
    public final boolean withinLimits;
    public final boolean supported;
    public final int rank;
    public final int size;

    public Candidate(Settings settings, boolean withinLimits, boolean supported, int rank, int size) {
        this.settings = settings;
        this.withinLimits = withinLimits;
        this.supported = supported;
        this.rank = rank;
        this.size = size;
    }

    /** Preferences other than quality: supported tracks first, then those within the limits. */
    public static int compare(Candidate a, Candidate b) {
        return ComparisonChain.start()
                .compareFalseFirst(a.supported, b.supported)
                .compareFalseFirst(a.withinLimits, b.withinLimits)
                .result();
    }
}
