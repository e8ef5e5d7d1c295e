/*
 * Routes silent-auth handler events to the fast-login presenter's view. Progress events toggle the
 * continue-button progress, and a reload request calls the presenter's reload. Network and common
 * errors appear as toasts, while a failed silent-token exchange appears as a dialog.
 */
package com.vk.auth.ui.fastlogin

import java.io.IOException

class VkFastLoginPresenterGetHandlerCallbackClosure(
    private val presenter: VkFastLoginPresenter
) : VkSilentAuthHandler.VkSilentAuthHandlerCallback() {

    override fun onShowProgress() {
        presenter.view.showContinueButtonProgress(true)
    }

    override fun onHideProgress() {
        presenter.view.showContinueButtonProgress(false)
    }

    override fun reloadUser() {
        presenter.reload(true, false)
    }

    override fun onNetworkError(error: IOException, errorMessage: String) {
        presenter.view.showErrorToast(errorMessage)
    }

    override fun onCommonError(error: Throwable, errorMessage: String) {
        presenter.view.showErrorToast(errorMessage)
    }

    override fun onExchangeSilentTokenError(errorMessage: String) {
        presenter.view.showErrorDialog(errorMessage)
    }
}
