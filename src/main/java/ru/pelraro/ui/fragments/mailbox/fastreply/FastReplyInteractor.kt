/*
 * Defines loading of fast replies, which callers request by thread or reply container and observe
 * through loadChannel.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply

import ru.pelraro.march.channel.DataChannel

interface FastReplyInteractor {

    val loadChannel: DataChannel<FastReplyLoadInfo?>

    fun requestThread(msgId: String, threadId: String?)

    fun loadReplies(replyEntity: ReplyContainer, threadId: String?)

    fun refresh()
}
