/*
 * Registers a WebViewUpdateDialogCreator service with its base class under the interface type.
 * createService builds the implementation with analytics taken from MailAppDependencies for the
 * given application and a link provider bound to it.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.ui.webview.WebViewErrorAnalyticsImpl
import ru.pelraro.ui.webview.WebViewLinkProviderImpl
import ru.pelraro.utils.safeutils.WebViewUpdateDialogCreator
import ru.pelraro.webcomponent.utils.WebViewUpdateDialogCreatorImpl

class SetUpWebViewUpdateDialogCreator : SetUpServiceLazy<WebViewUpdateDialogCreator>(WebViewUpdateDialogCreator::class.java) {
    override fun createService(application: MailApplication): WebViewUpdateDialogCreator {
        return WebViewUpdateDialogCreatorImpl(
            WebViewErrorAnalyticsImpl(MailAppDependencies.analytics(application)),
            WebViewLinkProviderImpl(application)
        )
    }
}
