package ru.pelraro.ui.fragments.mailbox.mailview

/**
 * Passes the updated header info straight to the view, with no filtering.
 */
internal object MailViewViewModelSubscribeOnLoadHeaderInfoClosure : (MailViewViewModel.View, MailViewInteractor.HeaderInfoUpdated) -> Unit {
    override fun invoke(view: MailViewViewModel.View, event: MailViewInteractor.HeaderInfoUpdated) {
        view.showHeaderInfo(event.headerInfo)
    }
}
