/*
 * Forwards each MiniappAnalytics event to a MailAnalytics method with no arguments, keeping no
 * state. Check-bind and set-bind outcomes stay separate success and error events.
 */
package ru.pelraro.analytics

import ru.pelraro.miniapp.MiniappAnalytics

class MiniappAnalyticsImpl(private val analytics: MailAnalytics) : MiniappAnalytics {
    /**
     * Only this override renames its event, to onMiniappShown; the rest call same-named methods.
     */
    override fun miniappShown() {
        analytics.onMiniappShown()
    }
    override fun miniAppsCatalogUserAuthorizeInVkConnect() {
        analytics.miniAppsCatalogUserAuthorizeInVkConnect()
    }

    override fun miniAppsCatalogCancelledAuth() {
        analytics.miniAppsCatalogCancelledAuth()
    }

    override fun miniappCheckBindSuccess() {
        analytics.miniappCheckBindSuccess()
    }

    override fun miniappCheckBindError() {
        analytics.miniappCheckBindError()
    }

    override fun miniappSetBindSuccess() {
        analytics.miniappSetBindSuccess()
    }

    override fun miniappSetBindError() {
        analytics.miniappSetBindError()

    }
}
