/*
 * Answers widget questions for callers. isWidgetSupported reports false for every context.
 * getWidgetState asks AppWidgetManager for the ids placed under CalendarWidgetProvider and gives
 * false when the manager or the id array is null or empty.
 */
package ru.pelraro.calendar.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context

object CalendarWidget {
    fun isWidgetSupported(context: Context): Boolean {
        return false
    }

    /**
     * Whether the user has placed at least one calendar widget.
     */
    fun getWidgetState(context: Context): Boolean =
        AppWidgetManager.getInstance(context)
            ?.getAppWidgetIds(ComponentName(context, CalendarWidgetProvider::class.java))
            ?.isNotEmpty() ?: false
}
