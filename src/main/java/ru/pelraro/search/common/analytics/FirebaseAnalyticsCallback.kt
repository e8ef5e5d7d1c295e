/*
 * Forwards analytics events to Firebase Analytics, turning the string parameters into a Bundle.
 */
package ru.pelraro.search.common.analytics

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsCallback(context: Context) : AnalyticsCallback {

    /**
     * The Firebase instance is fetched on the first event, not when the callback is built.
     */
    private val firebaseAnalytics = lazy {
        FirebaseAnalytics.getInstance(context)
    }

    override fun onAnalyticsEvent(analyticsEvent: String, params: Map<String, String>) {
        val analytics = getFirebaseAnalytics()
        // Events without parameters are logged with a null bundle.
        val bundle = if (params.isNotEmpty()) {
            Bundle().apply {
                params.forEach {
                    putString(it.key, it.value)
                }
            }
        } else {
            null
        }
        analytics.logEvent(analyticsEvent, bundle)
    }

    private fun getFirebaseAnalytics(): FirebaseAnalytics = firebaseAnalytics.value
}
