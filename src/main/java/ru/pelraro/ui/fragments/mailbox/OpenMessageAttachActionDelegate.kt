/*
 * Turns requests to open a message or an attachment into asynchronous loads, then routes each
 * loaded result to a screen. openAttachment and openMessage only start a load on the matching
 * interactor. The init block attaches handlers to both interactors' result streams, so whatever
 * those streams deliver passes through onAttachResult or onContentResult. Successes go to the
 * attachment or message navigator, and failures log, report to analytics and show an error.
 */
package ru.pelraro.ui.fragments.mailbox

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.header.HeaderInfoBuilder
import ru.pelraro.march.channel.invoke
import ru.pelraro.ui.webview.AttachNavigator
import ru.pelraro.ui.webview.AttachmentsInteractor
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.V, logTag = "OpenMessageAttachActionDelegate")
class OpenMessageAttachActionDelegate(
    interactorFactory : InteractorFactory,
    openMessageNavigator : ReadMessageNavigator,
    openAttachNavigator: AttachNavigator,
    appAnalytics: MailAppAnalytics
) : OpenMessageAndAttachResolver {

    /**
     * The constructor arguments are copied into private fields so that the result handlers can
     * reach the navigators and analytics after construction.
     */
    private val readMessageNavigator = openMessageNavigator
    private val attachNavigator = openAttachNavigator
    private val analytics = appAnalytics

    private val attachmentsInteractor : AttachmentsInteractor = interactorFactory.attachmentsInteractor
    private val loadMessageContentInteractor : LoadMessageContentInteractor = interactorFactory.loadMessageContentInteractor

    init {
        // Both handlers are registered here, so results delivered after construction reach this
        // delegate.
        attachmentsInteractor.getResults().invoke { onAttachResult(it) }
        loadMessageContentInteractor.getResults().invoke { onContentResult(it) }
    }

    private fun onAttachResult(result: AttachmentsInteractor.Result) {
        when (result) {
            is AttachmentsInteractor.Result.Success -> {
                log.d("On success to load attach for messageId = ${result.content.id} ; attachId = ${result.attachId}")
                val attachId = result.attachId
                val attachInfo = result.attachInfo
                // attachId wins over attachInfo. A success that carries neither opens nothing and
                // only leaves the debug log line.
                if (attachId != null) {
                    attachNavigator.openAttachById(result.content, attachId, result.pos)
                } else if (attachInfo != null) {
                    attachNavigator.openGallery(result.content, attachInfo, result.pos)
                }
            }

            is AttachmentsInteractor.Result.Fail -> {
                // Every failure leads to three steps: an error log, an analytics event and a
                // generic error on screen.
                log.e("On failed to load attach for messageId = ${result.messageId} ; attachId = ${result.attachId}")
                analytics.onLoadAttachActionFailed()
                attachNavigator.showUnknownError()
            }
        }
    }

    private fun onContentResult(result : LoadMessageContentInteractor.ContentResult) {
        when(result) {
            is LoadMessageContentInteractor.ContentResult.Success -> {
                log.d("On success load message for messageId = ${result.content.id} ; threadId = ${result.threadId}")
                // The header info is built from both the loaded content and the threadId carried
                // in the result, and threadId may be null.
                val info = HeaderInfoBuilder.fromMessageContent(result.content, result.threadId)
                readMessageNavigator.openMessage(info)
            }
            is LoadMessageContentInteractor.ContentResult.Fail -> {
                log.e("On failed to load message content for messageId = ${result.messageId} ; threadId = ${result.threadId}")
                analytics.onLoadMessageContentActionFailed()
                readMessageNavigator.showError()
            }
        }
    }

    override fun openAttachment(messageId: String, attachPartId: String) {
        // Always loads at position 0 and passes null for the last argument, so a success from this
        // call carries position 0 in result.pos.
        attachmentsInteractor.loadAttach(messageId, 0, attachPartId, null)
    }

    override fun openMessage(messageId: String, threadId: String?) {
        loadMessageContentInteractor.loadMessageContent(messageId, threadId)
    }

    companion object {
        private val log = Log.getLog(OpenMessageAttachActionDelegate::class.java)
    }

}
