/*
 * Process-wide holder for an optional Analytics object, null until assigned.
 */
package ru.pelraro.credentialsexchanger.data

import ru.pelraro.credentialsexchanger.Analytics

internal object AnalyticsHolder {
    val instance: AnalyticsHolder get() = this

    var analytics: Analytics? = null
}
