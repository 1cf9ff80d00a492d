package unnamed;

import android.content.Context;
import android.util.Log;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.acra.data.CrashReportData;
import org.acra.sender.ReportSender;

/**
 * Only logs a warning with the package name. It sends no report.
 */
public final class ReportSenderWarning implements ReportSender {
    @Override
    public final void send(Context context, CrashReportData config) {
        ErrorReporter errorReporter = ACRA.getErrorReporter();
        Log.w("m", context.getPackageName() + " reports will NOT be sent - no valid ReportSender was found!");
    }
}
