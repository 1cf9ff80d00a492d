/*
 * Wraps the platform Spatializer for track selection: create gets it from the activity's
 * AudioManager, canBeSpatialized turns a media3 Format into a platform AudioFormat for the check,
 * and the two status methods pass straight through. ensureInitialized registers one state listener
 * whose callbacks run on the given looper's thread, and release undoes that so ensureInitialized
 * can register again.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.Spatializer;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import org.qosp.notes.ui.media.MediaActivity;

public final class SpatializerWrapper {
    public Handler handler;
    public final boolean immersiveAudioSupported;
    public SpatializerListener listener;
    public final Spatializer spatializer;

    public SpatializerWrapper(Spatializer spatializer) {
        this.spatializer = spatializer;
        // Read once here, where immersive level 0 means none, so later changes to the level are
        // not reflected.
        this.immersiveAudioSupported = spatializer.getImmersiveAudioLevel() != 0;
    }

    public static final SpatializerWrapper create(MediaActivity mediaActivity) {
        AudioManager audioManager = (AudioManager) mediaActivity.getSystemService(Context.AUDIO_SERVICE);
        // A missing audio service gives null rather than a wrapper.
        return audioManager == null ? null : new SpatializerWrapper(audioManager.getSpatializer());
    }

    public final boolean canBeSpatialized(androidx.media3.common.AudioAttributes audioAttributes, Format format) {
        int channelCount;
        String sampleMimeType = format.sampleMimeType;
        // E-AC3 JOC announced with 16 channels is checked as 12 channels; any other format keeps
        // its own count.
        if (MimeTypes.AUDIO_E_AC3_JOC.equals(sampleMimeType) && format.channelCount == 16) {
            channelCount = 12;
        } else {
            channelCount = format.channelCount;
        }
        AudioFormat.Builder builder = new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(Util.getAudioTrackChannelConfig(channelCount));
        int sampleRate = format.sampleRate;
        // -1 marks an unknown rate, so the builder keeps its default rate.
        if (sampleRate != -1) {
            builder.setSampleRate(sampleRate);
        }
        Spatializer spatializer = this.spatializer;
        androidx.media3.common.AudioAttributes.AudioAttributesV21 audioAttributesV21 = audioAttributes.getAudioAttributesV21();
        return spatializer.canBeSpatialized(audioAttributesV21.audioAttributes, builder.build());
    }

    public final void ensureInitialized(DefaultTrackSelector callback, Looper looper) {
        // A second ensureInitialized is ignored, even with another callback or looper. Call release
        // first.
        if (this.listener != null || this.handler != null) {
            return;
        }
        this.listener = new SpatializerListener(callback);
        Handler newHandler = new Handler(looper);
        this.handler = newHandler;
        // handler::post is the executor, so each state change is delivered as a message on the
        // looper's thread.
        this.spatializer.addOnSpatializerStateChangedListener(newHandler::post, this.listener);
    }

    public final boolean isSpatializerAvailable() {
        return this.spatializer.isAvailable();
    }

    public final boolean isSpatializerEnabled() {
        return this.spatializer.isEnabled();
    }

    public final void release() {
        // Does nothing unless ensureInitialized ran before.
        if (this.listener != null && this.handler != null) {
            this.spatializer.removeOnSpatializerStateChangedListener(this.listener);
            Handler currentHandler = this.handler;
            // Drops state-change callbacks already posted but not yet run, so none reaches the
            // callback after release.
            currentHandler.removeCallbacksAndMessages(null);
            this.handler = null;
            this.listener = null;
        }
    }
}
