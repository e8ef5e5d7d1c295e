/*
 * Turns an attach-links result into either a view update or a log message.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

internal object MailViewViewModelSubscribeOnLoadAttachLinksClosure : (MailViewViewModel.View, MailViewInteractor.LoadAttachLinksResult) -> Unit {
    override fun invoke(view: MailViewViewModel.View, event: MailViewInteractor.LoadAttachLinksResult) {
        // Error carries nothing used here, so the view is left unchanged and only a message goes
        // to MailViewViewModel.log.w.
        if (event is MailViewInteractor.LoadAttachLinksResult.Error) {
            MailViewViewModel.log.w("Load attach links error")
        } else if (event is MailViewInteractor.LoadAttachLinksResult.Success) {
            view.showAttachLinks(event.attachLinks)
        }
    }
}
