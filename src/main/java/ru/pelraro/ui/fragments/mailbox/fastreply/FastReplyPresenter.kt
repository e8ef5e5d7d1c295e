/*
 * Contract for requesting smart replies either by recipient container or by message id, with
 * results sent to SmartReplyLoadedListener.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply

import ru.pelraro.data.entities.SmartReplyInfo

interface FastReplyPresenter {

    fun loadSmartReply(container: ReplyContainer, threadId: String?)
    fun loadSmartReplyByMessageId(msgId: String, threadId: String?)

    fun clear()

    interface SmartReplyLoadedListener {
        fun onSmartRepliesLoaded(msgId: String, msgSmartReplyInfo: SmartReplyInfo, sender: String)
    }
}
