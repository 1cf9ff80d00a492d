package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
   public static final NoProxySelector INSTANCE = new NoProxySelector();

   /**
    * Every non-null URI maps to a single NO_PROXY entry. A null uri is reported and yields null.
    */
   @Override
   public final List select(URI uri) {
      if (uri == null) {
         Logger.reportError("uri must not be null");
         return null;
      } else {
         return ResultUtils.singletonList(Proxy.NO_PROXY);
      }
   }

   @Override
   public final void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
   }
}
