/*
 * Delegates each trust check and the issuer list to the platform's default X509 trust manager,
 * resolved once at class load; a failed check's CertificateException is rethrown unchanged past
 * these signatures, which declare no checked exceptions.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Trust manager that checks certificate chains against the platform's default trust store.
public final class PlatformTrustManager implements X509TrustManager {
   /**
    * Built in the static initializer; if it throws, class initialization fails with
    * ExceptionInInitializerError.
    */
   private static final X509TrustManager PLATFORM = platformTrustManager();

   @Override
   public final void checkClientTrusted(X509Certificate[] chain, String authType) {
      try {
         PLATFORM.checkClientTrusted(chain, authType);
      } catch (CertificateException e) {
         // rethrow throws the original exception itself; this throw is never reached and only ends
         // the path for the compiler.
         throw PlatformTrustManager.<RuntimeException>rethrow(e);
      }
   }

   @Override
   public final void checkServerTrusted(X509Certificate[] chain, String authType) {
      try {
         PLATFORM.checkServerTrusted(chain, authType);
      } catch (CertificateException e) {
         throw PlatformTrustManager.<RuntimeException>rethrow(e);
      }
   }

   @Override
   public final X509Certificate[] getAcceptedIssuers() {
      return PLATFORM.getAcceptedIssuers();
   }

   private static X509TrustManager platformTrustManager() {
      try {
         TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
         // A null KeyStore selects the platform's default trust store.
         factory.init((KeyStore)null);
         // The first X509TrustManager found is used; other kinds are skipped.
         for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
               return (X509TrustManager)manager;
            }
         }
      } catch (GeneralSecurityException e) {
         throw new IllegalStateException(e);
      }
      throw new IllegalStateException("No X509TrustManager available");
   }

   // Rethrows certificate exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is erased, so the cast does nothing at run time and the throwable leaves unchanged.
      throw (T)thrown;
   }
}
