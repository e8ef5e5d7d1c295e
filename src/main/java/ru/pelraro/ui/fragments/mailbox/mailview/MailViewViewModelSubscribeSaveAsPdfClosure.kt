/*
 * Handles save-as-PDF events. Denial hides progress, a directory error shows the failing path in a
 * formatted message, and loaded mail content goes to showMailContent.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

import com.fly.app.mail.R

internal object MailViewViewModelSubscribeSaveAsPdfClosure : (MailViewViewModel.View, MailViewInteractor.SaveAsPdfEvent) -> Unit {
    override fun invoke(view: MailViewViewModel.View, event: MailViewInteractor.SaveAsPdfEvent) {
        if (event is MailViewInteractor.SaveAsPdfEvent.PermissionDenied) {
            view.hideProgress()
        } else if (event is MailViewInteractor.SaveAsPdfEvent.DirectoryCreatingError) {
            view.showFormattedMessage(R.string.directory_not_exist, event.directoryPath)
        } else if (event is MailViewInteractor.SaveAsPdfEvent.MailContentLoaded) {
            // mailMessageContent may be null, and then nothing is shown and progress is left as it
            // is.
            event.mailMessageContent?.let { view.showMailContent(it) }
        }
    }
}
