package unnamed;

import androidx.media3.extractor.TrackOutput;

/**
 * A caption track's output: its format is given once, then samples go to the media3 TrackOutput.
 */
public final class CaptionOutput {
    public final TrackOutput output;

    public CaptionOutput(TrackOutput output) {
        this.output = output;
    }

    public void format(TrackFormat format) {
        output.format(format.toFormat());
    }
}
