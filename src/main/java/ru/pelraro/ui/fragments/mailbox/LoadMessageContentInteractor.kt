/*
 * Contract for loading a message's content asynchronously. loadMessageContent starts a load, and
 * the outcome arrives on the channel from getResults. A Success holds the content and a Fail holds
 * the message id, and both carry a thread id.
 */
package ru.pelraro.ui.fragments.mailbox

import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.march.channel.DataChannel

interface LoadMessageContentInteractor {

    sealed class ContentResult {
        data class Success(val content: MailMessageContent, val threadId: String?) : ContentResult()
        data class Fail(val messageId: String, val threadId: String?) : ContentResult()
    }

    fun loadMessageContent(messageId: String, threadId: String?)
    fun getResults(): DataChannel<ContentResult>
}
