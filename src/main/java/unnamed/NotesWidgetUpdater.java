package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import org.qosp.notes.ui.MainActivity;
import org.qosp.notes.ui.widget.NotesWidgetService;

public final class NotesWidgetUpdater {
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), 2131558558);
        Intent intent = new Intent(context, (Class<?>) NotesWidgetService.class);
        intent.putExtra("appWidgetId", appWidgetId);
        // The intent's own URI becomes its data, so each widget id gets a distinct intent. Intents
        // that differ only in extras compare equal and would share one adapter.
        String uri = intent.toUri(1);
        uri.getClass();
        intent.setData(Uri.parse(uri));
        remoteViews.setRemoteAdapter(2131362608, intent);
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 31 an extra flag bit is added. The same pending intent serves the list items
        // and the empty view.
        PendingIntent activity = PendingIntent.getActivity(context, 0, new Intent(context, (Class<?>) MainActivity.class), (sdkInt >= 31 ? 33554432 : 0) | 134217728);
        remoteViews.setPendingIntentTemplate(2131362608, activity);
        remoteViews.setEmptyView(2131362608, 2131362603);
        remoteViews.setOnClickPendingIntent(2131362603, activity);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        // Forces the list to reload its items after the update.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, 2131362608);
    }
}
