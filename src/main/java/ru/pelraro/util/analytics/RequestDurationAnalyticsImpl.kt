/*
 * Sends request durations to analytics as range labels from RequestDurationEvaluator, gated by a
 * flag. The flag starts true and is refreshed from the configuration's
 * isRequestDurationAnalyticsEnabled whenever the listener registered in init is called, so
 * durations tracked before that are still sent.
 */
package ru.pelraro.util.analytics

import android.content.Context

import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.InitConfigurationRepoManager
import ru.pelraro.network.RequestDurationAnalytics

class RequestDurationAnalyticsImpl(context: Context) : RequestDurationAnalytics {

    /**
     * Kept as the application context, which outlives any activity passed in.
     */
    private val appContext = context.applicationContext

    private var enabled: Boolean = true

    private fun sendDuration(context: Context, durationMilliseconds: Long, requestName: String) {
        val label = RequestDurationEvaluator().toRangeLabel(durationMilliseconds)
        MailAppDependencies.analytics(context).sendRequestDurationAnalytics(label, requestName)
    }

    override fun trackRequestDuration(durationMilliseconds: Long, requestName: String) {
        if (enabled) {
            sendDuration(appContext, durationMilliseconds, requestName)
        }
    }

    init {
        // The listener reads the configuration through appContext, not the constructor's context.
        InitConfigurationRepoManager.getInstance(context).addListener {
            enabled = ConfigurationRepository.from(appContext).configuration.isRequestDurationAnalyticsEnabled
        }
    }
}
