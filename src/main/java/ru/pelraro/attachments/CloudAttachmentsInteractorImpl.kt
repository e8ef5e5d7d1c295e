package ru.pelraro.attachments

import ru.pelraro.logic.content.MailAttachEntryMiniCloud
import ru.pelraro.logic.content.MailAttacheEntry
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.portal.features.LoadFileInfoFeature

/**
 * The feature is nullable; without it, cloud loading silently does nothing.
 */
class CloudAttachmentsInteractorImpl(private val loadFileFeature: LoadFileInfoFeature?
) : Interactor(), CloudAttachmentsInteractor {
    private val attachmentsChannel = dataChannel<List<MailAttacheEntry>>()

    override fun getAttachmentsChannel(): DataChannel<List<MailAttacheEntry>> = attachmentsChannel

    /**
     * A null or blank tag returns before any request is made.
     */
    override fun loadAttachments(tag: String?) {
        if (tag.isNullOrBlank()) return
        // The callback's second argument is ignored, and a null or empty result publishes nothing,
        // so observers see neither empty lists nor errors.
        loadFileFeature?.loadFileInfo(tag) { fileInfoArray, _ ->
            if (!fileInfoArray.isNullOrEmpty()) {
                // Each file info becomes a mini-cloud entry, cast up so the list matches the
                // channel's element type.
                // The cloud path serves as both file path and uri of the entry; the entry has no
                // mime type field, so the type follows from the file name.
                val attachments = fileInfoArray.map {
                    MailAttachEntryMiniCloud(it.size, it.name, it.path, it.path) as MailAttacheEntry
                }
                getAttachmentsChannel().setValue(attachments)
            }
        }
    }
}
