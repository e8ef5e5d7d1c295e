/*
 * Turns the outcome of a content load into a Result posted on the interactor's channel, copying
 * the request's pos, attachId and attachInfo unchanged.
 */
package ru.pelraro.ui.webview

import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.logic.content.DataManager

class LoadAttachListener(
    private val pos: Int,
    private val attachId: String?,
    private val attachInfo: AttachInformation?,
    private val impl: AttachmentsInteractorImpl,
    private val messageId: String
) : DataManager.GetMailMessageContentListener {
    /**
     * On success, posts the received content together with the request fields.
     */
    override fun onContentReceived(content: MailMessageContent) {
        impl.getResults().setValue(
            AttachmentsInteractor.Result.Success(
                content = content,
                pos = pos,
                attachId = attachId,
                attachInfo = attachInfo
            )
        )
    }

    override fun onError() {
        // An error carries the messageId in place of content, since no content was received.
        AttachmentsInteractor.Result.Fail(
            messageId = messageId,
            pos = pos,
            attachId = attachId,
            attachInfo = attachInfo
        ).also(impl.getResults()::setValue)
    }
}
