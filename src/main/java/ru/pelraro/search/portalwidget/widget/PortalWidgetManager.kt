/*
 * Supplies PortalWidgetProvider as the component for the WidgetManager base. It adds a call that
 * tells the widget host the account_list collection changed, so that list reloads its data.
 */
package ru.pelraro.search.portalwidget.widget

import android.content.ComponentName
import android.content.Context
import ru.pelraro.search.portalwidget.R
import ru.pelraro.widgetCore.widget.WidgetManager

class PortalWidgetManager(context: Context) : WidgetManager(context) {
    override val componentName = ComponentName(context, PortalWidgetProvider::class.java)

    fun refreshData() {
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.account_list)
    }
}
