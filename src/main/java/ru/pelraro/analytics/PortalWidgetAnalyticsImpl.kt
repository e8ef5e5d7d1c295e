/*
 * Relays portal widget UI, network and lifecycle events to MailAppAnalytics, one call per override
 * with arguments passed through unchanged. It holds no state, so counts such as unread totals and
 * widget numbers must come from callers.
 */
package ru.pelraro.analytics

import ru.pelraro.search.portalwidget.PortalWidgetAnalytics

internal class PortalWidgetAnalyticsImpl(private val analytics: MailAppAnalytics) : PortalWidgetAnalytics {
    override fun onMailToMyselfClicked() {
        analytics.portalWidgetMailToMyselfClicked()
    }

    /**
     * The reload click is reported as a retry-button click.
     */
    override fun onReloadDataClicked() {
        analytics.portalWidgetRetryButtonClicked()
    }

    override fun onNetworkRequestError() {
        analytics.portalWidgetNetworkRequestError()
    }

    override fun onNetworkRequestSuccess() {
        analytics.portalWidgetNetworkRequestSuccess()
    }

    override fun onOpenSearch() {
        analytics.portalWidgetOpenSearch()
    }

    override fun onOpenWeather() {
        analytics.portalWidgetOpenWeather()
    }

    override fun onOpenCurrencies() {
        analytics.portalWidgetOpenCurrencies()
    }

    override fun onNewEmailClicked() {
        analytics.portalWidgetNewEmailClicked()
    }

    override fun onSignInClicked() {
        analytics.portalWidgetSignInClicked()
    }

    /**
     * Three Ints are passed by position in this order; swapping them compiles but mislabels the
     * data.
     */
    override fun onAccountClicked(unreadCount: Int, accountPosition: Int, accountsCount: Int) {
        analytics.portalWidgetAccountClicked(unreadCount, accountPosition, accountsCount)
    }

    /**
     * installedCount goes before updatedCount, kept in the same positional order.
     */
    override fun onWidgetUpdate(installedCount: Int, updatedCount: Int) {
        analytics.portalWidgetUpdate(installedCount, updatedCount)
    }

    override fun onWidgetRemoved() {
        analytics.portalWidgetRemoved()
    }

    /**
     * The where string is forwarded so the reported PendingIntent failure carries its call site.
     */
    override fun onCreatePendingIntentSecurityException(where: String) {
        analytics.onWidgetCreatePendingIntentSecurityException(where)
    }

    /**
     * This event and the next go to on-prefixed MailAppAnalytics methods rather than
     * portalWidget-prefixed ones.
     */
    override fun onNullWidgetClickIntent() {
        analytics.onNullWidgetClickIntent()
    }

    override fun onNullWidgetIntentTemplate() {
        analytics.onNullWidgetIntentTemplate()
    }
}
