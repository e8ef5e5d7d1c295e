/*
 * Implements OfflineCalendarHtmlReplacer and holds the context, a logger with its own tag derived
 * from the supplied logger, a list of on-premise package names, and a host provider built from the
 * context.
 */
package ru.pelraro.calendar

import android.content.Context
import ru.pelraro.calendar.api.tools.OfflineCalendarHtmlReplacer
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.utils.DynamicHostProviderSharedPreferences

class OfflineCalendarHtmlReplacerImpl(
    private val context: Context,
    logger: Logger
) : OfflineCalendarHtmlReplacer {

    private val onPremisePackages: List<String> = listOf(
        "ru.pelraro.onpremise"
    )

    private val logger = logger.createLogger("OfflineCalendarHtmlReplacer")
    private val hostProvider = DynamicHostProviderSharedPreferences(context)
}
