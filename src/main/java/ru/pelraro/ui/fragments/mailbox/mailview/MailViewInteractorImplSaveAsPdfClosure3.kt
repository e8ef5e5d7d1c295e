/*
 * Runs the save-as-PDF flow once access is granted: it makes sure the legacy directory exists,
 * asks the data manager for the message content, and posts that content to the interactor as
 * MailContentLoaded. If the directory still does not exist, it posts DirectoryCreatingError with
 * the directory's absolute path instead. The companion functions bind the content callback to the
 * interactor.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.DataManager
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewInteractor.SaveAsPdfEvent
import ru.pelraro.util.DirectoryRepository

internal class MailViewInteractorImplSaveAsPdfClosure3(
    private val directoryRepository: DirectoryRepository,
    private val interactor: MailViewInteractorImpl,
    private val messageId: String,
    private val folderId: Long) : (AccessCallBackHolder) -> Unit {
    override fun invoke(accessCallbackHolder: AccessCallBackHolder) {
        val sdcardDirectory = directoryRepository.legacyDirectory
        // mkdir is tried only when the directory is missing; a failed attempt is just logged, and
        // the existence check below decides the outcome.
        if(!interactor.isExistingDirectory(sdcardDirectory) && !sdcardDirectory.mkdir()) {
            MailViewInteractorImpl.log.w("Cant create directory $sdcardDirectory")
        }

        if(interactor.isExistingDirectory(sdcardDirectory)) {
            interactor.dataManager.selectMailContent(
                accessCallbackHolder,
                messageId,
                folderId
            ) {
                selectMailContent(interactor, it)
            }
        } else {
            val errorDetails = sdcardDirectory.absolutePath
            interactor.saveAsPdfEvents().value = SaveAsPdfEvent.DirectoryCreatingError(errorDetails)
            MailViewInteractorImpl.log.e("$errorDetails - directory not exist")
        }
    }

    companion object {
        /**
         * Runs the data manager's pending call with a listener that forwards the loaded content.
         */
        private fun selectMailContent(interactor: MailViewInteractorImpl, call: DataManager.Call<DataManager.SelectMailContentListener>) =
            call.call(DataManager.SelectMailContentListener { notifyMailContentLoaded(interactor, it) })

        private fun notifyMailContentLoaded(interactor: MailViewInteractorImpl, content: MailMessageContent) {
            interactor.saveAsPdfEvents().value = SaveAsPdfEvent.MailContentLoaded(content)
        }

    }
}
