/*
 * Contract between the attachment screen and its presenter: file lists, intents and a cloud tag go
 * in, and attachment lists go out to the view.
 */
package ru.pelraro.attachments

import android.content.Intent
import ru.pelraro.logic.content.MailAttacheEntry

interface AddAttachmentsPresenter {
    fun onFilesSelected(files: List<String>)
    fun onFilesReceived(files: List<String>)
    fun handleIntent(data: Intent)
    fun loadCloudAttachments(tag: String?)

    interface View {
        fun showAttachments(attaches: List<MailAttacheEntry>)
    }
}
