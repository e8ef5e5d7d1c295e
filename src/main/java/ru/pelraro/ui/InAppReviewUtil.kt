package ru.pelraro.ui

import android.app.Activity
import android.content.SharedPreferences
import com.google.android.play.core.review.ReviewManagerFactory
import java.util.concurrent.TimeUnit
import ru.pelraro.config.Configuration

/**
 * Asks for an in-app review once the app has been started often enough and the pause since the
 * last request (its length depends on how that request went) is over.
 */
object InAppReviewUtil {

    private const val KEY_APP_STARTS = "in_app_review_app_starts"
    private const val KEY_NEXT_REQUEST_TIME = "in_app_review_next_request_time"

    @JvmStatic
    fun showReviewIfNeeded(activity: Activity, prefs: SharedPreferences, config: Configuration.InAppReviewConfig) {
        if (!config.isEnabled) return
        val starts = prefs.getInt(KEY_APP_STARTS, 0) + 1
        prefs.edit().putInt(KEY_APP_STARTS, starts).apply()
        if (starts < config.appStartsBeforeShowRate) return
        if (System.currentTimeMillis() < prefs.getLong(KEY_NEXT_REQUEST_TIME, 0L)) return

        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (!request.isSuccessful) {
                postpone(prefs, config.daysRequestFailed)
                return@addOnCompleteListener
            }
            manager.launchReviewFlow(activity, request.result).addOnCompleteListener { flow ->
                postpone(prefs, if (flow.isSuccessful) config.daysFlowSuccess else config.daysRequestSuccessFlowFailed)
            }
        }
    }

    private fun postpone(prefs: SharedPreferences, days: Long) {
        prefs.edit()
            .putLong(KEY_NEXT_REQUEST_TIME, System.currentTimeMillis() + TimeUnit.DAYS.toMillis(days))
            .putInt(KEY_APP_STARTS, 0)
            .apply()
    }
}
