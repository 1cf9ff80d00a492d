package unnamed;

import android.content.Context;
import android.util.Log;

import org.acra.ErrorReporter;

/**
 * Only logs a warning with the package name. It sends no report.
 */
public final class ReportSenderWarning implements ReportHook {
    @Override
    public final void execute(Context context, ReportConfig config) {
        ErrorReporter errorReporter = ErrorReporting.reporter;
        Log.w("m", context.getPackageName() + " reports will NOT be sent - no valid ReportSender was found!");
    }
}
