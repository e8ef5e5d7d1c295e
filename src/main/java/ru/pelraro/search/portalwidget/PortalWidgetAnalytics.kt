package ru.pelraro.search.portalwidget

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
