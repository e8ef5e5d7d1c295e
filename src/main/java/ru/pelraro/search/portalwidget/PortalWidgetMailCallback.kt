package ru.pelraro.search.portalwidget

/**
 * What the widget needs from the mail app: its accounts and the screens it opens.
 */
interface PortalWidgetMailCallback {
    fun getAccounts(): List<PortalWidgetMailAccountData>
    fun openAccountMail(accountLogin: String)
    fun logMessage(log: String)
    fun onNewEmailClicked()
    fun onMailToMyselfClicked()
    fun onSignInClicked()
}
