/*
 * Adapts file path strings into attachment entries through the data manager. Each list handed to
 * the adaptation callback goes through publish, which sets it on the one channel that observers
 * read.
 */
package ru.pelraro.attachments

import android.content.ContentResolver
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailAttacheEntry
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor

class AddAttachmentsInteractorImpl(private val dataManager: DataManager,
                                   private val contentResolver: ContentResolver
)
    : Interactor(),AddAttachmentsInteractor {
    private val attachmentsChannel = dataChannel<List<MailAttacheEntry>>()

    override fun attachFiles(files: List<String>) {
        dataManager.adaptAttachments(contentResolver, files) {
            publish(it)
        }
    }

    override fun getAttachmentsChannel(): DataChannel<List<MailAttacheEntry>> = attachmentsChannel

    private fun publish(items: List<MailAttacheEntry>) {
        // Empty results are dropped, so observers are never handed an empty list from here.
        if (items.isNotEmpty()) {
            getAttachmentsChannel().setValue(items)
        }
    }
}
