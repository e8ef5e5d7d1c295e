/*
 * Activity that shows a theme picker web page: the Hilt-generated base builds a WebViewInteractor
 * through createInteractor, and createPresenter receives that interactor. The activity itself
 * serves as both the presenter's context and its View. The shown title is always the theme picker
 * string resource.
 */
package ru.pelraro.ui.theme

import android.content.Context
import android.webkit.WebView
import com.fly.app.mail.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.portal.app.adapter.web.configurator.cookie.CookieKitFactory
import ru.pelraro.ui.webview.ThemePickerPresenter
import ru.pelraro.ui.webview.ThemePickerPresenterImpl
import ru.pelraro.ui.webview.WebViewInteractor
import ru.pelraro.ui.webview.WebViewInteractorImpl
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@AndroidEntryPoint
@LogConfig(logLevel = Level.D, logTag = "ThemePickerActivity")
class ThemePickerActivity :
    Hilt_ThemePickerActivity<ThemePickerPresenter, WebViewInteractor>(),
    ThemePickerPresenter.View {

    @Inject
    lateinit var cookieKitFactory: CookieKitFactory

    override fun createPresenter(context: Context, webViewInteractor: WebViewInteractor, login: String): ThemePickerPresenter {
        // The picker URL is read from the configuration each time a presenter is created.
        val configuration = ConfigurationRepository.from(applicationContext).configuration.themePickerUrl
        val analytics = MailAppDependencies.analytics(applicationContext)
        // `this` is passed twice, once as context and once as the presenter's View.
        return ThemePickerPresenterImpl(this, webViewInteractor, this, login, configuration, shouldChangeAccount(), analytics, universalLinkManager)
    }

    override fun createInteractor(webView: WebView?): WebViewInteractor {
        // Reading the lateinit cookieKitFactory before Hilt injects it throws.
        return WebViewInteractorImpl(webView, cookieKitFactory)
    }

    override fun showTitle(title: String?) {
        // The title argument is ignored.
        super.showTitle(getString(R.string.theme_picker))
    }
}
