package ru.pelraro.ui.webview

import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.content.AttachInformation

/**
 * Opens an attachment a payment page asks for: the message content is loaded through the
 * attachments interactor and handed to [listener]; a failed load ends loading with an error.
 */
class PresenterOpenAttachDelegate(
    private val listener: AttachInfoLoadingListener,
    interactorFactory: PaymentInteractorFactory,
    navigator: AttachNavigator
) : BaseOpenAttachDelegate(navigator) {

    private val interactor = interactorFactory.getAttachmentsInteractor()

    init {
        interactor.getResults().observeValues { result ->
            when (result) {
                is AttachmentsInteractor.Result.Success -> {
                    result.attachId?.let { listener.openAttachById(result.content, it, result.pos) }
                        ?: result.attachInfo?.let { listener.openAttach(result.content, it, result.pos) }
                }
                is AttachmentsInteractor.Result.Fail -> listener.onLoadingFinished()
            }
        }
    }

    override fun loadAttach(messageId: String, attachId: String, pos: Int) =
        interactor.loadAttach(messageId, pos, attachId)

    fun openAttachFromMessage(messageId: String, attachId: String, pos: Int) = loadAttach(messageId, attachId, pos)

    fun openAttach(content: MailMessageContent, targetAttach: AttachInformation, pos: Int) =
        openAttachInfo(content, targetAttach, pos)

    fun onLoadingFinished() = goBack()
}
