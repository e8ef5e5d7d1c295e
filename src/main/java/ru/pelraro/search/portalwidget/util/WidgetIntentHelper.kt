/*
 * Builds the broadcast pending intents behind the widget's currency, weather and search blocks,
 * and handles the broadcast they send back. Each pending intent targets
 * PortalWidgetActionsReceiver with the open-URL action, the URL and a per-block request code. That
 * receiver hands actions it does not recognise to handleOpenUrlIntent, which refreshes the widget,
 * maps the request code back to an analytics event and opens the URL in a new task. It also asks
 * the launcher to pin the widget when none is placed yet.
 */
package ru.pelraro.search.portalwidget.util

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import ru.pelraro.android_utils.PendingIntentCreator
import ru.pelraro.android_utils.PendingIntentUtils
import ru.pelraro.search.portalwidget.PortalWidget
import ru.pelraro.search.portalwidget.widget.PortalWidgetActionsReceiver
import ru.pelraro.search.portalwidget.widget.PortalWidgetProvider
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "WidgetIntentHelper")
object WidgetIntentHelper {
    private val log = Log.getLog(WidgetIntentHelper::class.java)

    /**
     * Returns false for any other action so the caller can tell this was not an open-URL
     * broadcast; for a matching one it refreshes the widget first, then tracks and opens.
     */
    fun handleOpenUrlIntent(context: Context, intent: Intent): Boolean {
        if (intent.action != "ru.pelraro.portal.ACTION_OPEN_URL_FROM_WIDGET") {
            return false
        }
        getWidgetUpdateScheduler().updateNow(context)
        if (intent.hasExtra("ru.pelraro.portal.extra_request_code")) {
            trackOpenAnalytics(intent.getIntExtra("ru.pelraro.portal.extra_request_code", 0))
        }
        intent.getStringExtra("ru.pelraro.portal.extra_url_from_widget")?.let {
            val newIntent = Intent(Intent.ACTION_VIEW)
            // A receiver context has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            newIntent.data = Uri.parse(it)

            context.startActivity(newIntent)
        }
        // The broadcast still counts as handled when the URL extra is missing; only the refresh
        // and the analytics happen then.
        return true
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun requestPinWidget(context: Context) {
        val manager = AppWidgetManager.getInstance(context)
        val cn = ComponentName(context, PortalWidgetProvider::class.java)
        // The widget is already placed on the home screen
        if (manager.getAppWidgetIds(cn).isNotEmpty()) return
        manager.let {
            // When the launcher cannot pin widgets, the chain yields null and no pin request is
            // made.
            if (it.isRequestPinAppWidgetSupported) {
                // The system sends this once the user accepts the pin, so the new widget gets an
                // update broadcast right away.
                val callbackIntent = Intent(context, PortalWidgetProvider::class.java).apply {
                    action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                }
                PendingIntentCreator.createBroadcastIntent(
                    context,
                    189,
                    callbackIntent,
                    PendingIntentUtils.getMutabilityFlag(false)
                )
            } else {
                null
            }
        }?.let {
            manager.requestPinAppWidget(cn, null, it)
        }
    }

    fun createCurrencyPendingIntent(context: Context, url: String, isUsd: Boolean): PendingIntent? {
        // true gives 183 and false gives 184; trackOpenAnalytics maps both back to
        // onOpenCurrencies.
        val requestCode = if (isUsd) 183 else 184

        return createOpenUrlPendingIntent(context, url, requestCode)
    }

    fun createSearchPendingIntent(context: Context) =
        createOpenUrlPendingIntent(context, "https://redirect.example/search", 185)

    fun createWeatherPendingIntent(context: Context, url: String) =
        createOpenUrlPendingIntent(context, url, 182)

    private fun createOpenUrlPendingIntent(context: Context, url: String, requestCode: Int): PendingIntent? {
        val intent = Intent(context, PortalWidgetActionsReceiver::class.java).apply {
            putExtra("ru.pelraro.portal.extra_url_from_widget", url)
            putExtra("ru.pelraro.portal.extra_request_code", requestCode)
            action = "ru.pelraro.portal.ACTION_OPEN_URL_FROM_WIDGET"
        }
        log.i("Creating open URL pending intent")
        // The system ignores extras when it matches pending intents, so the distinct request code
        // is what keeps each block's pending intent separate.
        return try {
            PendingIntentCreator.createBroadcastIntent(
                context,
                requestCode,
                intent,
                PendingIntentUtils.getMutabilityFlag(false)
            )
        } catch (exception: SecurityException) {
            // On SecurityException the failure is logged and reported to analytics and the
            // asserter, and callers receive null.
            log.e("Failed to create pending intent", exception)
            PortalWidget.getAnalytics()?.onCreatePendingIntentSecurityException("open url")
            PortalWidget.getAsserter()?.fail(
            "WidgetOpenUrlPendingIntentSecurityException",
            "Creating open URL pending intent failed",
            exception,
            true)
            null
        }
    }

    // The request code tells which widget block the URL was opened from
    private fun trackOpenAnalytics(requestCode: Int) {
        when (requestCode) {
            183,
            184 -> {
                PortalWidget.getAnalytics()?.onOpenCurrencies()
            }
            182 -> {
                PortalWidget.getAnalytics()?.onOpenWeather()
            }
            185 -> {
                PortalWidget.getAnalytics()?.onOpenSearch()
            }
        }
    }
}
