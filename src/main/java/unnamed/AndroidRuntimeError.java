/*
 * Unchecked Android runtime exception that carries only a message and cannot be subclassed.
 */
package unnamed;

import android.util.AndroidRuntimeException;

public final class AndroidRuntimeError extends AndroidRuntimeException {
    public AndroidRuntimeError(String message) {
        super(message);
    }
}
