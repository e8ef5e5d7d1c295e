/*
 * Handles routed links by their URI path. /openMessage needs a non-empty messageID and passes
 * threadID on even if it is null. /openAttach needs both messageID and attachID to be non-empty.
 * Any other path, or a link missing a required parameter, is only logged.
 */
package ru.pelraro.ui.portal

import ru.pelraro.portal.app.adapter.routing.ActionIntent
import ru.pelraro.portal.app.adapter.routing.RoutingObserver
import ru.pelraro.ui.fragments.mailbox.OpenMessageAndAttachResolver
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.V, logTag = "MailsRoutingObserver")
class MailsRoutingObserver(private val openMessageAttachResolver: OpenMessageAndAttachResolver) : RoutingObserver {

    companion object {
        private val log = Log.getLog(MailsRoutingObserver::class.java)
    }

    override fun onAction(action: ActionIntent) {
        val uri = action.getUri()
        log.d("On routed link : $uri")
        when (uri.path) {
            "/openMessage" -> {
                val messageId = action.getParam("messageID")
                val threadId = action.getParam("threadID")
                if (!messageId.isNullOrEmpty()) {
                    log.d("On open message for messageId = $messageId ; threadId = $threadId")
                    openMessageAttachResolver.openMessage(messageId, threadId)
                }
            }
            "/openAttach" -> {
                val messageId = action.getParam("messageID")
                val attachId = action.getParam("attachID")
                if (!messageId.isNullOrEmpty() && !attachId.isNullOrEmpty()) {
                    log.d("On open attach for messageId = $messageId and attachId = $attachId")
                    // The attachment id is the message id and the attach id joined by a semicolon;
                    // for example, messageID 42 and attachID 3 give "42;3".
                    openMessageAttachResolver.openAttachment(messageId, "$messageId;$attachId")
                }
            }
        }
    }
}
