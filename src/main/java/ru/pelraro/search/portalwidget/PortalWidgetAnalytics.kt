package ru.pelraro.search.portalwidget

/**
 * Events of the portal widget, reported to the app's analytics.
 */
interface PortalWidgetAnalytics {
    fun onMailToMyselfClicked()
    fun onReloadDataClicked()
    fun onNetworkRequestError()
    fun onNetworkRequestSuccess()
    fun onOpenSearch()
    fun onOpenWeather()
    fun onOpenCurrencies()
    fun onNewEmailClicked()
    fun onSignInClicked()
    fun onAccountClicked(unreadCount: Int, accountPosition: Int, accountsCount: Int)
    fun onWidgetUpdate(installedCount: Int, updatedCount: Int)
    fun onWidgetRemoved()
    fun onCreatePendingIntentSecurityException(where: String)
    fun onNullWidgetClickIntent()
    fun onNullWidgetIntentTemplate()
}
