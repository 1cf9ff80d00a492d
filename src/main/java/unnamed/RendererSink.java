package unnamed;

import androidx.media3.exoplayer.audio.ForwardingAudioSink;

/**
 * The audio sink of the audio renderer: media3's DefaultAudioSink built from the builder held in a
 * MultiHolder (kind 0).
 */
public final class RendererSink extends ForwardingAudioSink {
    public RendererSink(MultiHolder builder) {
        super(builder.build());
    }
}
