/*
 * Contract for adapting file path strings into attachment entries that are published on an
 * observable channel.
 */
package ru.pelraro.attachments

import ru.pelraro.logic.content.MailAttacheEntry
import ru.pelraro.march.channel.DataChannel

interface AddAttachmentsInteractor {
    fun attachFiles(files: List<String>)
    fun getAttachmentsChannel(): DataChannel<List<MailAttacheEntry>>
}
