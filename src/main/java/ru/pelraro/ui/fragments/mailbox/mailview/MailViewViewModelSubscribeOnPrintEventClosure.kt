/*
 * Handles the content load that comes before printing a message.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

internal object MailViewViewModelSubscribeOnPrintEventClosure : (MailViewViewModel.View, MailViewInteractor.PrintMessageEvent) -> Unit {
    override fun invoke(view: MailViewViewModel.View, event: MailViewInteractor.PrintMessageEvent) {
        // A failed load is only logged, so nothing is shown to the user from here.
        if (event is MailViewInteractor.PrintMessageEvent.MassageLoadingFail) {
            MailViewViewModel.log.w("MessageContentLoading fail for print")
        } else if (event is MailViewInteractor.PrintMessageEvent.MessageLoadingSuccess) {
            view.printMessage(event.messageContent)
        }
    }
}
