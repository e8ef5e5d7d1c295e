/*
 * Reports custom tab menu actions to analytics. Open-in, copy-link and share each trigger one
 * matching event on the analytics instance, which is fetched once from the application context at
 * construction.
 */
package ru.pelraro.logic.chrometabs

import android.content.Context

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.webcomponent.chrometabs.CustomTabActionListener

class AnalyticsCustomTabActionListener(appContext: Context) : CustomTabActionListener {

    private val analytics: MailAppAnalytics = MailAppDependencies.analytics(appContext)

    override fun onOpen() = analytics.browserScreenActionOpenIn()

    override fun onCopy() = analytics.browserScreenActionCopyLink()

    override fun onShare() = analytics.browserScreenActionShare()
}
