/*
 * Web view screen whose presenter is the background-permission variant. It is built from the base
 * activity's interactor, login, URL extra and universal link manager, with this activity as the
 * view, so the battery-settings callback URL is handled there.
 */
package ru.pelraro.ui.webview.bgpermission

import android.content.Context
import ru.pelraro.ui.webview.AuthorizedWebViewActivity
import ru.pelraro.ui.webview.AuthorizedWebViewPresenter
import ru.pelraro.ui.webview.WebViewInteractor
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "BackgroundPermissionWebViewActivity")
class BackgroundPermissionWebViewActivity : AuthorizedWebViewActivity() {

    override fun createPresenter(context: Context,
                                 webViewInteractor: WebViewInteractor,
                                 login: String?): AuthorizedWebViewPresenter {
        return BackgroundPermissionWebViewPresenterImpl(context,
                webViewInteractor,
                this,
                login,
                urlExtra,
                universalLinkManager)
    }
}
