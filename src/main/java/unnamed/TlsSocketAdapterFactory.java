/*
 * A DeferredSocketAdapter factory whose matchesSocket returns false for every socket, whatever
 * ConscryptPlatform.isSupported reports. A call to create still returns a new
 * ConscryptSocketAdapter.
 */
package unnamed;

import okhttp3.internal.platform.ConscryptPlatform;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

import javax.net.ssl.SSLSocket;

public final class TlsSocketAdapterFactory implements DeferredSocketAdapter.Factory {
   // Never claims a socket.
   @Override
   public final boolean matchesSocket(SSLSocket sslSocket) {
      boolean supported = ConscryptPlatform.Companion.isSupported();
      return false;
   }

   @Override
   public final SocketAdapter create(SSLSocket sslSocket) {
      return new ConscryptSocketAdapter();
   }
}
