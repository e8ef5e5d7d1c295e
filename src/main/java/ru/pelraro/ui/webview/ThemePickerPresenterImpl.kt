/*
 * Runs the mailbox theme picker page in an authorized web view and adds a URL handler that reports
 * the chosen theme back to this presenter. When a theme arrives, it is saved through a database
 * command if a sync token exists, sent to analytics, and then the view is closed.
 */
package ru.pelraro.ui.webview

import android.content.Context
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.data.cmd.database.UpdateMailboxThemeCmd
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.universallink.UniversalLinkManager
import ru.pelraro.ui.webview.handler.ThemePickerUrlHandler
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

@LogConfig(logTag = "ThemePickerPresenterImpl", logLevel = Level.D)
class ThemePickerPresenterImpl(
        context: Context,
        webViewInteractor: WebViewInteractor,
        public override val view: ThemePickerPresenter.View,
        login: String,
        url: String,
        shouldChangeActiveAcc: Boolean,
        private val analytics: MailAppAnalytics,
        universalLinkManager: UniversalLinkManager
) : AuthorizedWebViewPresenterImpl(context,
        webViewInteractor,
        view,
        login,
        url,
        universalLinkManager,
        shouldChangeActiveAcc), ThemePickerPresenter, ThemePickerUrlHandler.ResultReceiver {

    override fun getDataManager(): DataManager {
        return CommonDataManager.from(context)
    }

    override fun createUrlHandlers(): MutableList<UrlHandler> {
        // Copies the parent's handlers and adds the theme handler to the end, so every inherited
        // handler stays in the list.
        val urlHandlers = super.createUrlHandlers().toMutableList()
        urlHandlers += ThemePickerUrlHandler(this)
        return urlHandlers
    }

    /**
     * Called by ThemePickerUrlHandler, since this presenter is its ResultReceiver.
     */
    override fun onThemeSelected(theme: String) {
        val syncToken = getDataManager().lastSyncToken
        // With no sync token, no update command is built and the theme is not saved. Analytics and
        // closing still run in that case.
        if (syncToken != null) {
            UpdateMailboxThemeCmd(context, syncToken, theme).execute(Locator.locate(context, RequestArbiter::class.java))
        }
        analytics.onThemeSelected(theme)
        view.close()
    }

    companion object {
        private val LOG = Log.getLog(ThemePickerPresenterImpl::class.java)
    }

}
