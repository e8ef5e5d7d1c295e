/*
 * Loads message content through the data manager once access is granted and publishes the outcome
 * on a shared results channel, which LoadAttachListener fills through getResults.
 */
package ru.pelraro.ui.webview

import ru.pelraro.data.cmd.database.SelectMailContent
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.march.interactor.Interactor

class AttachmentsInteractorImpl(
    private val dataManager: DataManager,
    private val accessor: InteractorAccessInvoker
) : Interactor(), AttachmentsInteractor {

    /**
     * One channel serves every request, so results are told apart only by their echoed fields.
     */
    private val results = dataChannel<AttachmentsInteractor.Result>()

    override fun loadAttach(
        messageId: String,
        pos: Int,
        attachId: String?,
        attachInfo: AttachInformation?
    ) {
        accessor.requestAccess {
            dataManager.loadMessageContent(
                it,
                messageId,
                {
                    // When the callback value is null, no listener is attached and no Result is
                    // ever posted for this request.
                    it?.call(
                        LoadAttachListener(pos, attachId, attachInfo, this, messageId)
                    )
                },
                RequestInitiator.STANDARD,
                SelectMailContent.ContentType.EMPTY
            )
        }
    }

    override fun getResults() = results
}
