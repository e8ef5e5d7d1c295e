/*
 * Maps four message-loading event kinds onto view calls. An event that matches none of the checks
 * leaves the view untouched.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

internal object MailViewViewModelSubscribeOnLoadMessageClosure : (MailViewViewModel.View, MailViewInteractor.LoadMessageEvent) -> Unit {
    override fun invoke(view: MailViewViewModel.View, event: MailViewInteractor.LoadMessageEvent) {
        // isRetryPossible is passed through unchanged, so showLoadError gets the interactor's own
        // retry decision.
        if (event is MailViewInteractor.LoadMessageEvent.LoadingError) {
            view.showLoadError(event.isRetryPossible)
        } else if (event is MailViewInteractor.LoadMessageEvent.FolderAccessDenied) {
            view.hideLoading()
        } else if (event is MailViewInteractor.LoadMessageEvent.LoadingSuccess) {
            view.showMessageContent(event.content)
        } else if (event is MailViewInteractor.LoadMessageEvent.LoadingStarted) {
            view.hideAttachments()
        }
    }
}
