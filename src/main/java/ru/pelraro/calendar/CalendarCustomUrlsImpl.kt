/*
 * Holds what calendar URL customisation uses: the context, the calendar configuration, a list of
 * on-premise package names, and a host provider built from the context at construction.
 */
package ru.pelraro.calendar

import android.content.Context
import ru.pelraro.calendar.api.tools.CalendarCustomUrls
import ru.pelraro.portal.kit.config.PortalMailAppConfiguration
import ru.pelraro.utils.DynamicHostProviderSharedPreferences

class CalendarCustomUrlsImpl(
    private val context: Context,
    private val calendarConfig: PortalMailAppConfiguration.CalendarConfiguration
) : CalendarCustomUrls {

    private val onPremisePackages: List<String> = listOf(
        "ru.pelraro.onpremise"
    )

    private val hostProvider = DynamicHostProviderSharedPreferences(context)
}
