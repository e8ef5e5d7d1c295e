package ru.pelraro.ui.auth.qr

import android.content.Intent

/**
 * Signs the user in on a web page through a scanned QR link: the user picks an account and
 * confirms.
 */
interface QrWebLoginPresenter {

    interface View {
        fun hideProgress()
        fun openScreen(screen: Screen)
        fun refreshScreen(screen: Screen)
        fun openAccountChooser(page: String, step: String)
        fun openUrl(url: String)
        fun showNoAccountsPopup()
        fun showLoginSuccess(login: String)
        fun dismiss()

        /** The app screen to show once the QR flow is over. */
        sealed class Screen {
            class Login : Screen()
            class MailPortal : Screen()
            class SlideStack : Screen()
        }
    }

    fun onIntentReceived(intent: Intent)
    fun onAccountSelected(login: String)
    fun onAccountChooserClosed()
    fun attachView(view: View)
    fun onDetach()
}
