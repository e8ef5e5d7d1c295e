package ru.pelraro.calendar.widget

import android.content.Context

object CalendarWidget {
    /**
     * Returns false for every context, so callers always treat widgets as unsupported.
     */
    fun isWidgetSupported(context: Context): Boolean {
        return false
    }
}
