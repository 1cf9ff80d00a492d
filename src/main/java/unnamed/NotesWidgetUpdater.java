/*
 * Rebuilds one notes widget. It binds the widget's list to NotesWidgetService and routes list and
 * empty-view taps to MainActivity. It then pushes the views and asks the list to reload its data.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import org.qosp.notes.R;
import org.qosp.notes.ui.MainActivity;
import org.qosp.notes.ui.widget.NotesWidgetService;

public final class NotesWidgetUpdater {
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_notes);
        Intent intent = new Intent(context, NotesWidgetService.class);
        intent.putExtra("appWidgetId", appWidgetId);
        // The intent's own URI form becomes its data, so intents for different widget ids differ
        // under filterEquals, which ignores extras.
        String uri = intent.toUri(Intent.URI_INTENT_SCHEME);
        uri.getClass();
        intent.setData(Uri.parse(uri));
        remoteViews.setRemoteAdapter(R.id.widget_notes_list, intent);
        int sdkInt = Build.VERSION.SDK_INT;
        // From Android S a PendingIntent needs an explicit mutability flag; a mutable one lets
        // list items fill in the template.
        PendingIntent activity = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), (sdkInt >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0) | PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setPendingIntentTemplate(R.id.widget_notes_list, activity);
        remoteViews.setEmptyView(R.id.widget_notes_list, R.id.widget_empty_view);
        remoteViews.setOnClickPendingIntent(R.id.widget_empty_view, activity);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_notes_list);
    }
}
