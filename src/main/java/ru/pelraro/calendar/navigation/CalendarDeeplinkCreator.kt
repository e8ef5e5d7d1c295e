package ru.pelraro.calendar.navigation

import android.net.Uri

/**
 * Turns a web calendar URL into the portal's calendar deeplink ("portal://Calendar"), keeping the
 * URL's query parameters so the calendar app opens the same view.
 */
class CalendarDeeplinkCreator {

    fun createDeeplink(url: String, queryParams: Map<String, String>): String {
        val builder = Uri.Builder().scheme("portal").authority("Calendar")
        queryParams.forEach { (name, value) -> builder.appendQueryParameter(name, value) }
        return builder.build().toString()
    }
}
