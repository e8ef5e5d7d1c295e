/*
 * Reacts to the home-screen widget lifecycle. Adding the first instance starts scheduled updates
 * and removing the last one cancels them. Every update request from the host is reported to
 * analytics and turns into an immediate refresh through the shared scheduler. Removing any
 * instance only records analytics, and option changes are only logged.
 */
package ru.pelraro.search.portalwidget.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle
import ru.pelraro.search.portalwidget.PortalWidget
import ru.pelraro.search.portalwidget.util.getWidgetUpdateScheduler
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "PortalWidgetProvider")
class PortalWidgetProvider : AppWidgetProvider() {
    private val updateScheduler = getWidgetUpdateScheduler()

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        log.d("onDeleted")
        PortalWidget.getAnalytics()?.onWidgetRemoved()
    }

    override fun onDisabled(context: Context) {
        log.d("onDisabled")
        updateScheduler.cancelUpdates(context)
    }

    override fun onEnabled(context: Context) {
        log.d("onEnabled")
        updateScheduler.scheduleUpdates(context)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        log.d("onUpdate")
        // Reports both the total count from PortalWidgetManager and the number of ids in this
        // update call, which can be smaller.
        PortalWidget.getAnalytics()?.onWidgetUpdate(PortalWidgetManager(context).appWidgetCount, appWidgetIds.size)
        updateScheduler.updateNow(context)
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        log.d("onAppWidgetOptionsChanged")
    }

    companion object {
        private val log = Log.getLog(PortalWidgetProvider::class.java)
    }
}
