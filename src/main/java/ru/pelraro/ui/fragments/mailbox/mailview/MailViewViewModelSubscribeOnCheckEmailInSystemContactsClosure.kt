/*
 * Forwards each contact-check result to the view, passing its contactIsNew flag straight to
 * showContactStatus with no other handling.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

internal object MailViewViewModelSubscribeOnCheckEmailInSystemContactsClosure : (MailViewViewModel.View, MailViewInteractor.CheckEmailInSystemContactsResult) -> Unit {
    override fun invoke(view: MailViewViewModel.View, event: MailViewInteractor.CheckEmailInSystemContactsResult) {
        view.showContactStatus(event.contactIsNew)
    }
}
