/*
 * Asynchronous attachment loading: loadAttach starts loading a message, and the outcome arrives
 * later as a Result on the channel returned by getResults.
 */
package ru.pelraro.ui.webview

import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.march.channel.DataChannel

interface AttachmentsInteractor {

    fun loadAttach(messageId: String, pos: Int, attachId: String? = null,
                   attachInfo: AttachInformation? = null)

    fun getResults(): DataChannel<Result>

    /**
     * Both outcomes echo pos, attachId and attachInfo from the request so that the receiver can
     * match them; only Success carries content.
     */
    sealed class Result {
        data class Success(val content: MailMessageContent, val pos: Int,
                           val attachId: String? = null,
                           val attachInfo: AttachInformation? = null
        ) : Result()
        data class Fail(val messageId: String, val pos: Int,
                        val attachId: String? = null,
                        val attachInfo: AttachInformation? = null
        ) : Result()
    }
}
