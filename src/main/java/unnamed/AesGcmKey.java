/*
 * Holds an AES key for AES-GCM and builds the parameter spec for each IV. The constructor first
 * checks FIPS compatibility, then accepts only key lengths Tink's validator allows.
 * gcmParameterSpec picks the spec type from the runtime.
 */
package unnamed;

import android.os.Build;

import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.subtle.Validators;

import java.security.GeneralSecurityException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Objects;

import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesGcmKey {
   public final SecretKeySpec keySpec;
   /**
    * A ThreadLocal, so each thread reading localCipher gets its own value rather than sharing one.
    */
   public static final ThreadLocal localCipher = new CipherThreadLocal();

   public AesGcmKey(byte[] encoded) throws GeneralSecurityException {
      if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible()) {
         throw new GeneralSecurityException("Can not use AES-GCM in FIPS-mode, as BoringCrypto module is not available.");
      } else {
         Validators.validateAesKeySize(encoded.length);
         this.keySpec = new SecretKeySpec(encoded, "AES");
      }
   }

   public static final AlgorithmParameterSpec gcmParameterSpec(byte[] iv) {
      int tLen = 128;
      int byteOffset = 0;
      int byteLength = iv.length;
      if ("The Android Project".equals(System.getProperty("java.vendor"))) {
         Integer sdkVersion;
         if (!Objects.equals(System.getProperty("java.vendor"), "The Android Project")) {
            sdkVersion = null;
         } else {
            sdkVersion = Build.VERSION.SDK_INT;
         }

         // API level 19 and below get a plain IvParameterSpec.
         if ((sdkVersion != null ? sdkVersion : -1) <= Build.VERSION_CODES.KITKAT) {
            return new IvParameterSpec(iv, byteOffset, byteLength);
         }
      }

      // Example: a 12-byte IV gives GCMParameterSpec(128, iv, 0, 12), a 128-bit tag over the whole
      // IV.
      return new GCMParameterSpec(tLen, iv, byteOffset, byteLength);
   }
}
