package unnamed;

import android.os.Looper;

public final class DrmSessionProvider implements SessionManager {
   @Override
   public final DrmSession acquireSession(SessionRequest eventDispatcher, Format format) {
      if (format.drmInitData == null) {
         return null;
      }
      return new ErrorDrmSession(new DrmSessionException(new UnsupportedDrmException(), 6001));
   }

   @Override
   public final void prepare(Looper playbackLooper, EventDispatcher eventDispatcher) {
   }

   @Override
   public final int getCryptoType(Format format) {
      // Returns 1 only when drmInitData is present.
      return format.drmInitData != null ? 1 : 0;
   }
}
