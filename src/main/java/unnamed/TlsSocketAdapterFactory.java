package unnamed;

import javax.net.ssl.SSLSocket;

public final class TlsSocketAdapterFactory implements SocketAdapterFactory {
   // Never claims a socket.
   @Override
   public final boolean matchesSocket(SSLSocket sslSocket) {
      boolean supported = TlsSocketAdapter.supported;
      return false;
   }

   @Override
   public final SslSocketAdapter createSocketAdapter(SSLSocket sslSocket) {
      return new TlsSocketAdapter();
   }
}
