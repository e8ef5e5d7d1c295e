/*
 * Prepares WebView use at application start: where SdkUtils allows it, a directory crash handler
 * is installed whose fallback shows an update dialog. A listener is then set so each
 * ObservableWebView created afterwards applies the current dark theme setting to its context.
 */
package ru.pelraro.setup

import android.content.Context
import ru.pelraro.MailApplication
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.ui.webview.WebViewLinkProviderImpl
import ru.pelraro.uikit.view.ObservableWebView
import ru.pelraro.util.DarkThemeUtils
import ru.pelraro.utils.safeutils.EmptyWebViewErrorAnalytics
import ru.pelraro.webcomponent.utils.RecreateOrUnlockWebViewDirCrashHandler
import ru.pelraro.webcomponent.utils.WebViewCrashHandlerImpl
import ru.pelraro.webcomponent.utils.WebViewUpdateDialogCreatorImpl

open class SetUpWebView : SetUp {

    override fun setUp(app: MailApplication) {
        if (SdkUtils.isWebViewDirCrashHandlingSupported()) {
            val cache = WebViewCrashHandlerImpl(app)
            RecreateOrUnlockWebViewDirCrashHandler(app, cache).handleWebViewDirectoryNotSupported {
                showWebViewUpdateDialog(app)
            }
        }
        // This listener is installed whether or not the crash handler was set up. WebViews created
        // before this call do not get the dark theme from here.
        ObservableWebView.setOnCreateListener(object : ObservableWebView.OnCreateListener {
            override fun onCreate(context: Context) {
                DarkThemeUtils(context).applyCurrentSetting()
            }
        })
    }

    /**
     * The default dialog uses EmptyWebViewErrorAnalytics, unlike the service in
     * SetUpWebViewUpdateDialogCreator, and subclasses may override it.
     */
    protected open fun showWebViewUpdateDialog(context: Context) {
        WebViewUpdateDialogCreatorImpl(
            EmptyWebViewErrorAnalytics(),
            WebViewLinkProviderImpl(context)
        ).showDialog(context)
    }
}
