package ru.pelraro.ui.fragments.mailbox.newmail

import ru.pelraro.logic.content.MailAttacheEntry
import ru.pelraro.logic.content.UploadType
import ru.pelraro.logic.mailboxquotas.SharedPrefMailQuotasStorage
import ru.pelraro.ui.fragments.adapter.AttachmentsEditor

class AttachmentUploadTypeSetter(
    private val editor: AttachmentsEditor,
    private val quotasStorage: SharedPrefMailQuotasStorage
) {
    companion object {
        /**
         * Files at or below this many bytes always go as DEFAULT, before any larger file is
         * weighed.
         */
        private const val SIZE_THRESHOLD = 20L
        private const val MAX_FILE_COUNT = 100
    }

    fun setUploadTypes(isCloudUploadAvailable: Boolean) {
        val attachmentEntries = editor.addedAttachments2
        val isLinkAttachLimitEnabled = quotasStorage.hasLinkAttachLimit()
        // Without cloud upload or a link limit, every attachment goes as DEFAULT, however large or
        // many.
        if (!isCloudUploadAvailable || !isLinkAttachLimitEnabled) {
            //no increased quota, all attaches are default
            for (attachment in attachmentEntries) {
                attachment.uploadType = UploadType.DEFAULT
            }
            return
        }
        quotasStorage.refresh()
        val maxLinkAttachmentsSize = quotasStorage.getLinkAttachLimitBytes().toLong()
        // Remaining byte budget. Small files are charged first and may push it below zero.
        var attachmentsSizeToAdd = maxLinkAttachmentsSize
        var attachmentsCountToAdd = 0L
        // Small files are counted first, so they take count slots ahead of any large file.
        for (attachment in attachmentEntries.filter { it.fileSizeInBytes <= SIZE_THRESHOLD }) {
            attachmentsCountToAdd++
            attachmentsSizeToAdd -= attachment.fileSizeInBytes
            attachment.uploadType = UploadType.DEFAULT
        }
        for (attachment in attachmentEntries.filter { it.fileSizeInBytes > SIZE_THRESHOLD }) {
            attachmentsCountToAdd++
            val fileSize = attachment.fileSizeInBytes

            //mini-cloud always cloudAttach
            if (attachment.sourceType == MailAttacheEntry.SourceType.MINICLOUD ||
                fileSize > attachmentsSizeToAdd ||
                attachmentsCountToAdd > MAX_FILE_COUNT) {

                //Don't have enough attachment size limit to add this attache => add it as Cloud Attache
                //Don't have enough attachment count limit to add this attache => add it as Cloud Attache
                attachment.uploadType = UploadType.CLOUD
            } else {
                //we have enough size and count
                attachment.uploadType = UploadType.DEFAULT
                // Only DEFAULT files use up budget, so a later smaller file can still fit.
                attachmentsSizeToAdd -= fileSize
            }
        }
    }
}
