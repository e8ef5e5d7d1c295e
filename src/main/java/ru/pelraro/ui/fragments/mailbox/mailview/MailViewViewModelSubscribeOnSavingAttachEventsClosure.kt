/*
 * Moves the view through saving attachments. A start shows cancelable progress and state changes
 * update per-file progress. Each finishing or failing outcome first restores content with
 * showContent, then reports or hands the files to opening or sharing. Events matching no branch
 * are ignored.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

import com.fly.app.mail.R
import ru.pelraro.utils.UriUtils

internal object MailViewViewModelSubscribeOnSavingAttachEventsClosure : (MailViewViewModel.View, MailViewInteractor.SavingAttachEvent) -> Unit {
    override fun invoke(view: MailViewViewModel.View, event: MailViewInteractor.SavingAttachEvent) {
        if (event is MailViewInteractor.SavingAttachEvent.Error) {
            view.showContent()
            view.showInfoMessage(R.string.error_loading_all_files)
        } else if (event is MailViewInteractor.SavingAttachEvent.LoadingStarted) {
            // The interactor's cancelable flag and attachesSize are passed straight into the
            // progress display.
            view.showCancelableProgress(R.string.downloading, event.cancelable, event.attachesSize)
        } else if (event is MailViewInteractor.SavingAttachEvent.LoadingStateChanged) {
            // progress is narrowed with toInt before it reaches showAttachProgress, alongside the
            // name of the attachment being saved.
            view.showAttachProgress(event.progressHolder.attachName, event.progressHolder.progress.toInt())
        } else if (event is MailViewInteractor.SavingAttachEvent.MessageInfoPrepared) {
            view.showContent()
            // A content URI gets a fixed saved-to-downloads message, while any other destination
            // names its folder.
            if (UriUtils.isContentUri(event.destination)) {
                view.showInfoMessage(R.string.files_saved_to_downloads)
            } else {
                // When the URI has no path, the full URI string is shown as the folder name
                // instead.
                val folderName = event.destination.path ?: event.destination.toString()
                view.showMessage(R.string.all_attaches_saved, folderName)
            }
        } else if (event is MailViewInteractor.SavingAttachEvent.AllFilesForSharingPrepared) {
            view.showContent()
            view.shareFiles(event.files)
        } else if (event is MailViewInteractor.SavingAttachEvent.FileForOpeningPrepared) {
            view.showContent()
            view.openFile(event.file, event.mimeType)
        } else if (event is MailViewInteractor.SavingAttachEvent.FileForSharingPrepared) {
            view.showContent()
            view.shareFile(event.file, event.mimeType)
        } else if (event is MailViewInteractor.SavingAttachEvent.Loaded) {
            view.showContent()
        }
    }
}
