/*
 * Specializes the authorized web view presenter for password change. Closing the screen counts as
 * a cancel in analytics. A successful mobile auth marks the screen's result RESULT_OK and records
 * success before the base auth handling runs.
 */
package ru.pelraro.ui.webview

import android.app.Activity.RESULT_OK
import android.content.Context
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.logic.universallink.UniversalLinkManager
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "ChangePasswordPresenter")
internal class ChangePasswordPresenter(
    context: Context,
    webViewInteractor: WebViewInteractor,
    override val view: ChangePassAuthorizedWebViewPresenter.View,
    login: String?,
    url: String,
    universalLinkManager: UniversalLinkManager
) : AuthorizedWebViewPresenterImpl(context, webViewInteractor, view, login, url, universalLinkManager), ChangePassAuthorizedWebViewPresenter {

    private val log = Log.getLog(ChangePasswordPresenter::class.java)

    override fun onClose() {
        log.d("Change password cancel")
        MailAppDependencies.analytics(context).onChangePasswordCancel()
        super.onClose()
    }

    override fun onAuthSuccess(url: String) {
        log.d("Mobile auth success after password change")
        // The result is set before super.onAuthSuccess, so it is already in place if the base
        // handling ends the screen.
        view.finishWithResult(RESULT_OK)
        MailAppDependencies.analytics(context).onChangePasswordSuccess()
        super.onAuthSuccess(url)
    }
}
