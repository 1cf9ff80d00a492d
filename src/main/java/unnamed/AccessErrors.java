/*
 * Reports whether a throwable is an ErrnoException with errno EACCES; any other type, or null,
 * gives false.
 */
package unnamed;

import android.system.ErrnoException;
import android.system.OsConstants;

public abstract class AccessErrors {
    private static boolean isAccessDeniedError(Throwable error) {
        return (error instanceof ErrnoException) && ((ErrnoException) error).errno == OsConstants.EACCES;
    }

    public static boolean isAccessDenied(Throwable error) {
        return isAccessDeniedError(error);
    }
}
