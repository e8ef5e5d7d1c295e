/*
 * Opens the attach dialog from each result, passing its items and attach information unchanged
 * with no filtering or error branch.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

internal object MailViewViewModelSubscribeOnPrepareItemsForAttachDialogClosure : (MailViewViewModel.View, MailViewInteractor.LoadAttachDialogItemsResult) -> Unit {
    override fun invoke(view: MailViewViewModel.View, event: MailViewInteractor.LoadAttachDialogItemsResult) {
        view.showAttachDialog(event.items, event.attachInformation)
    }
}
