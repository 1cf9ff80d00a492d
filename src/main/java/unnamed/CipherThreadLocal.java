package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * Tink's per-thread AES-GCM cipher (InsecureNonceAesGcmJce.localCipher): each thread gets its own
 * "AES/GCM/NoPadding" Cipher, made on first use.
 */
public final class CipherThreadLocal extends ThreadLocal {
    @Override
    protected Object initialValue() {
        try {
            return Cipher.getInstance("AES/GCM/NoPadding");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
