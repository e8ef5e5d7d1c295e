package ru.pelraro.search.portalwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import ru.pelraro.search.portalwidget.widget.PortalWidgetProvider

/**
 * The home screen widget's entry point: the app hands it its dependencies once, and asks it to
 * redraw or to be placed on the home screen.
 */
object PortalWidget {

    @JvmStatic
    val instance: PortalWidget get() = this

    @get:JvmName("mailCallbackOrNull")
    var mailCallback: PortalWidgetMailCallback? = null
        private set

    @get:JvmName("analyticsOrNull")
    var analytics: PortalWidgetAnalytics? = null
        private set

    @get:JvmName("asserterOrNull")
    var asserter: PortalWidgetAsserter? = null
        private set

    @JvmStatic
    fun setDependencies(
        mailCallback: PortalWidgetMailCallback,
        analytics: PortalWidgetAnalytics,
        asserter: PortalWidgetAsserter
    ) {
        this.mailCallback = mailCallback
        this.analytics = analytics
        this.asserter = asserter
    }

    @JvmStatic
    fun getMailCallback(): PortalWidgetMailCallback? = mailCallback

    @JvmStatic
    fun getAnalytics(): PortalWidgetAnalytics? = analytics

    @JvmStatic
    fun getAsserter(): PortalWidgetAsserter? = asserter

    @JvmStatic
    fun hasInstalledWidgets(context: Context): Boolean = widgetIds(context).isNotEmpty()

    /**
     * Asks every placed widget to redraw.
     */
    @JvmStatic
    fun refreshWidgets(context: Context) {
        val ids = widgetIds(context)
        if (ids.isEmpty()) return
        context.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(provider(context))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        )
    }

    /**
     * Offers to place the widget on the home screen, where the launcher supports it.
     */
    @JvmStatic
    fun sendWidgetIntent(context: Context) {
        val manager = AppWidgetManager.getInstance(context)
        if (manager.isRequestPinAppWidgetSupported) {
            manager.requestPinAppWidget(provider(context), null, null)
        }
    }

    private fun provider(context: Context) = ComponentName(context, PortalWidgetProvider::class.java)

    private fun widgetIds(context: Context): IntArray =
        AppWidgetManager.getInstance(context).getAppWidgetIds(provider(context)) ?: IntArray(0)
}
