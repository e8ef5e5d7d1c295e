/*
 * Refreshes calendar widgets when the app's visibility changes. Moving to the foreground does
 * nothing. Moving to the background broadcasts a widget update to CalendarWidgetProvider.
 */
package ru.pelraro.calendar.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import ru.pelraro.utils.lifecycle.StackedActivityLifecycleHandler

class CalendarWidgetAppListener : StackedActivityLifecycleHandler.AppVisibilityListener {
    private lateinit var logger: CalendarWidgetLogger

    override fun onForeground(activity: Activity?) {
    }

    override fun onBackground(activity: Activity?) {
        // The isInitialized check skips logging while the lateinit logger is unset, instead of
        // throwing.
        if (::logger.isInitialized) logger.info("Update on app background")
        activity?.sendBroadcast(Intent(activity, CalendarWidgetProvider::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            // AppWidgetProvider calls onUpdate only when this id array is non-empty, so with no
            // placed widgets nothing is redrawn.
            putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_IDS,
                AppWidgetManager.getInstance(activity).getAppWidgetIds(ComponentName(activity, CalendarWidgetProvider::class.java))
            )
        })
    }
}
