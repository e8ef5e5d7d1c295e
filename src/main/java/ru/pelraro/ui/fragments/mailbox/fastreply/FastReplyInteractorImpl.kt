/*
 * Fetches smart reply suggestions for a message and publishes them on loadChannel together with a
 * sender. Callers either pass a ReplyContainer to loadReplies, or pass a message id to
 * requestThread. requestThread first loads the message content, builds the container from its to
 * and cc fields, and then calls loadReplies. Each DataManager request runs inside
 * accessor.requestAccess, and DataManager answers through onSmartReplyLoaded, which fetches the
 * sender before posting a FastReplyLoadInfo.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply

import ru.pelraro.data.cmd.database.SelectMailContent
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.data.entities.SmartReplyInfo
import ru.pelraro.logic.content.DataManager
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.ui.fragments.InteractorAccessor
import ru.pelraro.util.log.Log

class FastReplyInteractorImpl(
    private val dataManager: DataManager,
    private val accessor: InteractorAccessor
): Interactor(),
    FastReplyInteractor,
    DataManager.SmartReplyListener {

    override val loadChannel: DataChannel<FastReplyLoadInfo?> = dataChannel()

    override fun refresh() {
        // Null clears the last result, and FastReplyPresenterImpl skips null values, so no
        // listener fires.
        loadChannel.setValue(null)
    }

    override fun onSmartReplyLoaded(container: ReplyContainer, replyInfo: SmartReplyInfo) {
        // A value reaches loadChannel only after SmartSenderFetcher calls back with the sender.
        accessor.requestAccess { accessorId ->
            SmartSenderFetcher(
                dataManager = dataManager,
                container = container) { sender ->
                loadChannel.setValue(FastReplyLoadInfo(container.msgId, replyInfo, sender))
        }.fetch(accessorId)
    }
    }


    override fun loadReplies(container: ReplyContainer, threadId: String?) {
        accessor.requestAccess {
            // With a thread id the thread-based load is used, otherwise a direct request; in both
            // cases this object gets the result in onSmartReplyLoaded.
            if (threadId != null) {
                dataManager
                    .loadSmartReplies(container, threadId, this)
            }
            else {
                dataManager.requestSmartReplies(container, this)
            }
        }
    }

    override fun requestThread(msgId: String, threadId: String?) {
        accessor.requestAccess { accessorId ->
            dataManager
                .loadMessageContent(
                    accessorId,
                    msgId,
                    { call ->
                        call?.call(
                            object : DataManager.GetMailMessageContentListener {
                                override fun onContentReceived(content: MailMessageContent) {
                                    // Only to and cc come from the loaded content; the message id
                                    // is the caller's.
                                    val container = ReplyContainer(msgId, content.to, content.cc)
                                    loadReplies(container, threadId)
                                }

                                override fun onError() {
                                    // A failure is only logged, so nothing is posted to
                                    // loadChannel.
                                    log.e("error while loading mailmessage")
                                }
                            }
                        )
                    },
                    RequestInitiator.STANDARD,
                    SelectMailContent.ContentType.EMPTY
                )
        }
    }

    companion object {
        private val log = Log.getLog(FastReplyInteractorImpl::class.java)
    }

}
