/*
 * Hosts the change-password web flow. It creates a ChangePasswordPresenter with itself as the
 * view. On back press it logs a cancel to analytics, and it stores the result code the presenter
 * reports.
 */
package ru.pelraro.ui.webview

import android.content.Context
import dagger.hilt.android.AndroidEntryPoint
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@AndroidEntryPoint
@LogConfig(logTag = "ChangePasswordActivity")
internal class ChangePasswordActivity : Hilt_ChangePasswordActivity(), ChangePassAuthorizedWebViewPresenter.View {

    private val log = Log.getLog(ChangePasswordActivity::class.java)

    /**
     * urlExtra and universalLinkManager are inherited from the base activity.
     */
    override fun createPresenter(context: Context, webViewInteractor: WebViewInteractor, login: String?): AuthorizedWebViewPresenter =
        ChangePasswordPresenter(context, webViewInteractor, this, login, urlExtra, universalLinkManager)

    override fun onBackPressed() {
        log.d("Change password cancel")
        MailAppDependencies.analytics(this).onChangePasswordCancel()
        super.onBackPressed()
    }

    override fun finishWithResult(resultCode: Int) {
        // setResult only stores the code that is returned when the activity finishes; it does not
        // close the screen.
        setResult(resultCode)
    }
}
