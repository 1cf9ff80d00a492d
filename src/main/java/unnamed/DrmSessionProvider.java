/*
 * Reports every DRM-protected format as unsupported. A format without drmInitData gets no session
 * and crypto type none. A format with drmInitData gets a session that is already in the error
 * state, and crypto type unsupported. setPlayer keeps no state.
 */
package unnamed;

import android.os.Looper;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.ErrorStateDrmSession;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;

public final class DrmSessionProvider implements DrmSessionManager {
   @Override
   public final DrmSession acquireSession(DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
      if (format.drmInitData == null) {
         return null;
      }
      // The session wraps an UnsupportedDrmException for an unsupported scheme, so the format
      // fails with the DRM-scheme-unsupported error code.
      return new ErrorStateDrmSession(new DrmSession.DrmSessionException(new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME), PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED));
   }

   @Override
   public final void setPlayer(Looper playbackLooper, PlayerId playerId) {
   }

   @Override
   public final int getCryptoType(Format format) {
      return format.drmInitData != null ? C.CRYPTO_TYPE_UNSUPPORTED : C.CRYPTO_TYPE_NONE;
   }
}
