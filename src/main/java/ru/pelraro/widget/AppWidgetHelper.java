package ru.pelraro.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.fly.app.mail.R;

/**
 * Keeps the home-screen mail widgets current: the unread counter, or a full update of every
 * placed widget.
 */
public final class AppWidgetHelper {

    private AppWidgetHelper() {
    }

    /** Asks every placed mail widget to redraw itself. */
    public static void updateAllWidgets(Context context) {
        int[] ids = widgetIds(context);
        if (ids.length == 0) {
            return;
        }
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(context, MailAppWidget.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(intent);
    }

    /** Shows the unread total on every placed mail widget; a total of zero hides the counter. */
    public static void updateCounter(Context context, int total) {
        int[] ids = widgetIds(context);
        if (ids.length == 0) {
            return;
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
        views.setTextViewText(R.id.widget_counter, String.valueOf(total));
        views.setViewVisibility(R.id.widget_counter, total > 0 ? View.VISIBLE : View.GONE);
        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(ids, views);
    }

    public static void updateCounters(Context context, int total) {
        updateCounter(context, total);
    }

    public static void updateUnreadCounter(Context context, int total) {
        updateCounter(context, total);
    }

    private static int[] widgetIds(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return new int[0];
        }
        return manager.getAppWidgetIds(new ComponentName(context, MailAppWidget.class));
    }
}
