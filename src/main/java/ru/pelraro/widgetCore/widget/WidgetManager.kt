/*
 * Wraps AppWidgetManager for the widget provider that a subclass names through componentName. The
 * widget ids are queried again on every access, so the count, the empty check and partial updates
 * use the current set.
 */
package ru.pelraro.widgetCore.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews

abstract class WidgetManager(context: Context) {

    val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)

    abstract val componentName: ComponentName

    val appWidgetIds: IntArray
        get() = appWidgetManager.getAppWidgetIds(componentName)

    val hasAppWidgets: Boolean
        get() = appWidgetIds.isNotEmpty()

    val appWidgetCount: Int
        get() = appWidgetIds.size

    fun partiallyUpdateWidgets(remoteViews: RemoteViews) {
        appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, remoteViews)
    }

    fun updateWidgets(remoteViews: RemoteViews) {
        // Sets these views on every widget of the provider as a full update, unlike
        // partiallyUpdateWidgets, which applies only the changes to the current ids.
        appWidgetManager.updateAppWidget(componentName, remoteViews)
    }
}
