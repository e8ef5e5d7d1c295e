/*
 * Contract for loading attachment entries by a cloud tag and observing them on a channel.
 */
package ru.pelraro.attachments

import ru.pelraro.logic.content.MailAttacheEntry
import ru.pelraro.march.channel.DataChannel

interface CloudAttachmentsInteractor {
    fun getAttachmentsChannel(): DataChannel<List<MailAttacheEntry>>
    fun loadAttachments(tag: String?)
}
