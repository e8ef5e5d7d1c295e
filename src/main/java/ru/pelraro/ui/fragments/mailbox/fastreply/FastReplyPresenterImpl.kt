/*
 * Forwards smart reply requests from the UI to the FastReplyInteractor and passes each loaded
 * result on to the SmartReplyLoadedListener. The interactor is taken from the factory at
 * construction. init then subscribes to its loadChannel, so results are delivered for as long as
 * that channel emits. A container request goes straight to loadReplies, while a bare message id
 * goes through requestThread.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply

import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "FastReplyPresenter")
class FastReplyPresenterImpl(
    private val replyLoadedListener: FastReplyPresenter.SmartReplyLoadedListener,
    interactorFactory: InteractorFactory
) : FastReplyPresenter {

    private val interactor: FastReplyInteractor = interactorFactory.fastReplyInteractor

    override fun loadSmartReply(container: ReplyContainer, threadId: String?) {
        log.i("Request load smart reply for msgId = ${container.msgId} in thread = $threadId")
        interactor.loadReplies(container, threadId)
    }

    override fun loadSmartReplyByMessageId(msgId: String, threadId: String?) {
        log.i("Request load smart reply for msgId = $msgId in thread = $threadId")
        interactor.requestThread(msgId, threadId)
    }

    override fun clear() {
        interactor.refresh()
    }

    init {
        // Null is what refresh posts after clear, so it is filtered out here and never reaches the
        // listener.
        interactor.loadChannel.observeValues { fastReplyLoadInfo ->
            if (fastReplyLoadInfo != null) {
                log.i("Replies loaded for ${fastReplyLoadInfo.messageId}: ${fastReplyLoadInfo.msgSmartReplyInfo.replies.joinToString("; ")}")
                replyLoadedListener.onSmartRepliesLoaded(
                    msgId = fastReplyLoadInfo.messageId,
                    msgSmartReplyInfo = fastReplyLoadInfo.msgSmartReplyInfo,
                    sender = fastReplyLoadInfo.sender)
            }
        }
    }

    companion object {
        private val log = Log.getLog(FastReplyPresenter::class.java)
    }
}
