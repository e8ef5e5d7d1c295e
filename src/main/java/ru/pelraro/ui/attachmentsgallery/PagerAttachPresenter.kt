/*
 * Contract between the attachment pager and its view. The view shows files, download progress with
 * the attachment name, messages, the mail content or an empty state. The presenter handles sharing
 * and saving all attachments for a given mail and sender.
 */
package ru.pelraro.ui.attachmentsgallery

import androidx.annotation.StringRes
import java.io.File
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.content.AttachInformation

interface PagerAttachPresenter {
    interface View {
        fun showFiles(files: List<File>)
        fun showProgress(progress: Long, totalSize: Long, attachName: String)
        fun showErrorMessage(@StringRes messageRes: Int)
        fun showMessage(message: String)
        fun hideProgress()

        fun showMessageContent(message: MailMessageContent)
        fun showEmptyState()
    }

    /**
     * Starts loading the mail content; call once the view is ready.
     */
    fun onCreated()

    /**
     * Receives the attachments explicitly along with the mail id and sender for each bulk action.
     */
    fun onShareAllClick(allAttaches: Collection<AttachInformation>, mailId: String, from: String)
    fun onSaveAllAttachesClick(attaches: Collection<AttachInformation>, destination: String, mailId: String, from: String)
    /**
     * Ends the presenter's work when the pager is torn down.
     */
    fun release()
}
