/*
 * An ACRA ReportSender that sends nothing; each send only logs a warning with the app's package
 * name under tag "m".
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import org.acra.data.CrashReportData;
import org.acra.sender.ReportSender;

public final class NullSender implements ReportSender {
    @Override
    public final void send(Context context, CrashReportData errorContent) {
        Log.w("m", context.getPackageName() + " reports will NOT be sent - no valid ReportSender was found!");
    }
}
