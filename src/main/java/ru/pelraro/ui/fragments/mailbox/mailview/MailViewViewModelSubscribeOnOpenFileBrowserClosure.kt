/*
 * Handles the permission outcome for opening a file. Denial only hides progress, while a grant
 * opens the file by its full name and MIME type from the event.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

internal object MailViewViewModelSubscribeOnOpenFileBrowserClosure : (MailViewViewModel.View, MailViewInteractor.OpenFileBrowserEvent) -> Unit {
    override fun invoke(view: MailViewViewModel.View, event: MailViewInteractor.OpenFileBrowserEvent) {
        if (event is MailViewInteractor.OpenFileBrowserEvent.PermissionDenied) {
            view.hideProgress()
        } else if (event is MailViewInteractor.OpenFileBrowserEvent.PermissionGranted) {
            view.openFileByName(event.fullFilename, event.mimeType)
        }
    }
}
