/*
 * Turns DataManager's callback-based message loading into MailMessageState events on messageState.
 * A load first goes through the InteractorAccessInvoker. Inside its block, the supplied argument
 * is passed to dataManager.loadMailMessage as a manual request. The listener maps the request,
 * content and error callbacks to Loading, Loaded and LoadingErrorWithMessage.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filled

import ru.pelraro.data.cmd.database.SelectMailContent
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.march.viewmodel.MutableEventFlow

class FilledMailInteractorImpl(private val dataManager: DataManager) : FilledMailInteractor {
    override val messageState = MutableEventFlow<FilledMailInteractor.MailMessageState>()

    override fun loadMailMessage(
        accessor: InteractorAccessInvoker,
        headerInfo: HeaderInfo,
        vararg types: SelectMailContent.ContentType
    ) {
        // The DataManager call happens only inside the requestAccess block, and the block's
        // argument becomes DataManager's first parameter.
        accessor.requestAccess {
            dataManager.loadMailMessage(it, headerInfo, DataManager.Callback { call ->
                call.call(object : DataManager.GetMailMessageListener {
                    // A server request for the message is reported as Loading, so the view keeps
                    // its progress shown at that point.
                    override fun onMessageRequested() {
                        messageState.value = FilledMailInteractor.MailMessageState.Loading
                    }

                    override fun onMessageContentReceived(content: MailMessageContent) {
                        messageState.value = FilledMailInteractor.MailMessageState.Loaded(content)
                    }

                    override fun onError() {
                        // Every error reported by DataManager maps to this one state. The view
                        // model turns it into an error display and hides progress.
                        messageState.value = FilledMailInteractor.MailMessageState.LoadingErrorWithMessage
                    }
                })
            }, RequestInitiator.MANUAL, *types)
        }
    }
}
