package unnamed;

import androidx.media3.common.TrackGroup;
import com.google.common.collect.ImmutableList;

/**
 * Builds a ValueDecoder for a type from a decoder kind and component values.
 */
public interface ValueFactory {
    ImmutableList create(int decoderKind, TrackGroup type, int[] components);
}
