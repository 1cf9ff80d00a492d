package unnamed;

import android.system.ErrnoException;
import android.system.OsConstants;

public abstract class AccessErrors {
    private static boolean isAccessDeniedError(Throwable th) {
        return (th instanceof ErrnoException) && ((ErrnoException) th).errno == OsConstants.EACCES;
    }

    public static boolean isAccessDenied(Throwable th) {
        return isAccessDeniedError(th);
    }
}
