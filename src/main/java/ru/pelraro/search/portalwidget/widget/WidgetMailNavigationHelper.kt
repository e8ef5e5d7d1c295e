/*
 * Advances the account list to its next child and pushes only that change through the widget
 * manager's partial update, using a RemoteViews built once from the portal_widget layout.
 */
package ru.pelraro.search.portalwidget.widget

import android.content.Context
import android.widget.RemoteViews
import ru.pelraro.search.portalwidget.R

class WidgetMailNavigationHelper(context: Context, private val widgetManager: PortalWidgetManager) {
    private val remoteViews = RemoteViews(context.packageName, R.layout.portal_widget)

    fun showNextAccount() {
        remoteViews.showNext(R.id.account_list)
        widgetManager.partiallyUpdateWidgets(remoteViews)
    }
}
