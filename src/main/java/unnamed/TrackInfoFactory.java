package unnamed;

import androidx.media3.common.TrackGroup;
import com.google.common.collect.ImmutableList;

/**
 * Builds the TrackInfos for a group from a renderer index and format supports.
 */
public interface TrackInfoFactory {
    ImmutableList create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport);
}
