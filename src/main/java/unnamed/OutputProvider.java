package unnamed;

import androidx.media3.extractor.ExtractorOutput;

/**
 * An extractor's output (media3 ExtractorOutput) handing out the outputs of caption tracks.
 */
public final class OutputProvider {
    public final ExtractorOutput output;

    public OutputProvider(ExtractorOutput output) {
        this.output = output;
    }

    /** The output of the track with this id and C.TRACK_TYPE_* type. */
    public CaptionOutput createOutput(int id, int type) {
        return new CaptionOutput(output.track(id, type));
    }
}
