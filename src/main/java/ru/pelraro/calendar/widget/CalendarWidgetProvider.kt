/*
 * Builds one RemoteViews per update and applies it to every requested widget id. onUpdate runs on
 * system widget updates and on the broadcast CalendarWidgetAppListener sends when the app goes to
 * the background.
 */
package ru.pelraro.calendar.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.text.format.DateFormat
import android.widget.RemoteViews
import com.fly.app.mail.R
import java.util.Date
import ru.pelraro.android_utils.PendingIntentCreator

/**
 * Serves as the broadcast target and ComponentName class for widget updates.
 * Draws the calendar widget: today's weekday and date; a tap opens the app.
 */
class CalendarWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // A single Date feeds both texts, so weekday and date agree even when an update straddles
        // midnight.
        val today = Date()
        val views = RemoteViews(context.packageName, R.layout.calendar_widget)
        // The pattern EEEE yields the full weekday name, for example Monday, rather than an
        // abbreviation.
        views.setTextViewText(R.id.calendar_widget_weekday, DateFormat.format("EEEE", today))
        // The long date format follows the device locale, so the order and spelling of day, month
        // and year vary by user.
        views.setTextViewText(R.id.calendar_widget_date, DateFormat.getLongDateFormat(context).format(today))
        // When the package has no launch intent, or no PendingIntent is created, no click handler
        // is set and tapping the widget does nothing.
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { launch ->
            PendingIntentCreator.createActivityIntent(context, 0, launch, PendingIntent.FLAG_IMMUTABLE)
                ?.let { views.setOnClickPendingIntent(R.id.calendar_widget_root, it) }
        }
        // All ids get the same views, so every placed instance shows identical content.
        appWidgetManager.updateAppWidget(appWidgetIds, views)
    }
}
