package ru.pelraro.search.portalwidget.widget.ui

import android.content.Intent
import android.widget.RemoteViewsService

/**
 * Feeds the widget's account list; the widget host binds to it through the list's adapter intent.
 */
class MailAccountsRemoteViewService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory = MailAccountsRemoteViewFactory(applicationContext)
}
