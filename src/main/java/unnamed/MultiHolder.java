package unnamed;

import android.content.Context;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.AudioProcessorChain;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import org.koin.core.qualifier.Qualifier;

/**
 * Three small classes merged by kind:
 * 0: media3's DefaultAudioSink.Builder for a context, with its processor chain in extra;
 * 1: media3's default audio processor chain over the given processors;
 * 2: Koin's instance registry: factories by class, qualifier and scope qualifier.
 */
public final class MultiHolder implements AudioProcessorChain {
    public final int kind;
    public final Object primary;
    public Object extra;

    public MultiHolder(Context context) {
        this.kind = 0;
        this.primary = context;
    }

    public MultiHolder(AudioProcessor[] processors) {
        this.kind = 1;
        this.primary = new DefaultAudioSink.DefaultAudioProcessorChain(processors);
    }

    public MultiHolder() {
        this.kind = 2;
        this.primary = new HashMap<String, Function1<ResolutionRequest, Object>>();
    }

    /** Kind 0: the audio sink for the context, with the processor chain in extra if set. */
    public DefaultAudioSink build() {
        DefaultAudioSink.Builder builder = new DefaultAudioSink.Builder((Context) this.primary);
        if (this.extra != null) {
            builder.setAudioProcessorChain((AudioProcessorChain) this.extra);
        }
        return builder.build();
    }

    private AudioProcessorChain chain() {
        return (AudioProcessorChain) this.primary;
    }

    @Override
    public AudioProcessor[] getAudioProcessors() {
        return chain().getAudioProcessors();
    }

    @Override
    public PlaybackParameters applyPlaybackParameters(PlaybackParameters playbackParameters) {
        return chain().applyPlaybackParameters(playbackParameters);
    }

    @Override
    public boolean applySkipSilenceEnabled(boolean skipSilenceEnabled) {
        return chain().applySkipSilenceEnabled(skipSilenceEnabled);
    }

    @Override
    public long getMediaDuration(long playoutDuration) {
        return chain().getMediaDuration(playoutDuration);
    }

    @Override
    public long getSkippedOutputFrameCount() {
        return chain().getSkippedOutputFrameCount();
    }

    // Koin's index key: "class:qualifier:scope qualifier".
    private static String indexKey(ClassReference clazz, Qualifier qualifier, Qualifier scopeQualifier) {
        return clazz.getQualifiedName() + ":" + (qualifier != null ? qualifier.getValue() : "") + ":" + scopeQualifier.getValue();
    }

    /** Kind 2: registers the factory of a definition. */
    public void declare(Qualifier qualifier, ClassReference clazz, Qualifier scopeQualifier, Function1<ResolutionRequest, Object> factory) {
        ((HashMap<String, Function1<ResolutionRequest, Object>>) this.primary).put(indexKey(clazz, qualifier, scopeQualifier), factory);
    }

    /** Kind 2: the instance of the matching definition, or null when none is declared. */
    public Object findInstance(Qualifier qualifier, ClassReference clazz, Qualifier scopeQualifier, ResolutionRequest request) {
        Function1<ResolutionRequest, Object> factory = ((HashMap<String, Function1<ResolutionRequest, Object>>) this.primary)
                .get(indexKey(clazz, qualifier, scopeQualifier));
        return factory != null ? factory.invoke(request) : null;
    }
}
