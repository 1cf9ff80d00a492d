package unnamed;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

/**
 * What a player hands its renderers factory to hear from the renderers: video and audio events,
 * text cues and metadata (media3's four renderer listeners in one).
 */
public interface RendererOutput extends VideoRendererEventListener, AudioRendererEventListener, TextOutput, MetadataOutput {
}
