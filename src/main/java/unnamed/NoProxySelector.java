/*
 * A ProxySelector that sends every connection directly, with no proxy.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
   /**
    * One shared instance; the selector keeps no state.
    */
   public static final NoProxySelector INSTANCE = new NoProxySelector();

   /**
    * Every non-null URI maps to a single NO_PROXY entry. A null uri throws IllegalArgumentException.
    */
   @Override
   public final List select(URI uri) {
      if (uri == null) {
         throw new IllegalArgumentException("uri must not be null");
      } else {
         return CollectionsKt.listOf(Proxy.NO_PROXY);
      }
   }

   /**
    * Failed connections are ignored, since no proxy was chosen that could be marked as failed.
    */
   @Override
   public final void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
   }
}
