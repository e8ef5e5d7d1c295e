/*
 * Defines the contract the presenter drives: start loading a message, request saving attachments,
 * and observe two channels. messageStates reports whether the message content loaded. events
 * reports save progress, the finished result map, or a failure.
 */
package ru.pelraro.ui.attachmentsgallery

import ru.pelraro.data.cmd.AttachRequest
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.march.channel.DataChannel

interface PagerAttachmentInteractor {
    fun startLoading()
    fun saveAllAttaches(
        allAttaches: Collection<AttachInformation>,
        destination: String?,
        mailId: String,
        from: String
    )

    val events: DataChannel<Event>
    val messageStates: DataChannel<MessageState>

    sealed class MessageState {
        class Ok(val messageContent: MailMessageContent) : MessageState()

        object Error : MessageState()
    }

    sealed class Event {
        /**
         * Every field defaults to zero or an empty name.
         */
        class LoadingAttaches(
            val progress: Long = 0,
            val totalSize: Long = 0,
            val attachName: String = ""
        ) : Event()

        /**
         * The presenter reads only the values of this map, never its keys.
         */
        class AttachesDownloaded(val attaches: Map<String, AttachRequest.Result>) : Event()

        object Error : Event()
        object ErrorNotFound : Event()
    }
}
