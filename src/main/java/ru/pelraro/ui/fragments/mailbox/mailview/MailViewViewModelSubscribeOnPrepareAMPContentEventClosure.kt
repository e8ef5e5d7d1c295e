/*
 * Reacts to the result of preparing AMP content for display.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

internal object MailViewViewModelSubscribeOnPrepareAMPContentEventClosure : (MailViewViewModel.View, MailViewInteractor.PrepareAMPContentResult) -> Unit {
    override fun invoke(view: MailViewViewModel.View, event: MailViewInteractor.PrepareAMPContentResult) {
        // A failure to clear web view cookies ends loading instead of showing any AMP content.
        if (event is MailViewInteractor.PrepareAMPContentResult.ClearingWebViewCookiesFail) {
            view.finishLoading()
        } else if (event is MailViewInteractor.PrepareAMPContentResult.EmptyAssets) {
            MailViewViewModel.log.w("Assets for AMP is empty")
        } else if (event is MailViewInteractor.PrepareAMPContentResult.Success) {
            view.showAmpContent(event.ampBody, event.assets)
        }
    }
}
