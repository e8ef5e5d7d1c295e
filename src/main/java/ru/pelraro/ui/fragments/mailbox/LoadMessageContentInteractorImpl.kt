/*
 * Loads message content by first asking the access invoker for access, then asking the DataManager
 * to load with a STANDARD initiator and the EMPTY content type. If the returned command is
 * non-null, it is called with a listener that publishes Success or Fail, tagged with the threadId
 * from the call. All loads publish to one channel, so overlapping results are told apart only by
 * their payload.
 */
package ru.pelraro.ui.fragments.mailbox

import ru.pelraro.data.cmd.database.SelectMailContent
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.ui.fragments.mailbox.LoadMessageContentInteractor.ContentResult

class LoadMessageContentInteractorImpl(
    private val dataManager: DataManager,
    private val accessor: InteractorAccessInvoker
) :
    Interactor(), LoadMessageContentInteractor {

    /**
     * This one channel serves every load, and getResults returns this same instance.
     */
    private val resultChannel = dataChannel<ContentResult>()

    override fun loadMessageContent(messageId: String, threadId: String?) {
        accessor.requestAccess {
            dataManager.loadMessageContent(
                it,
                messageId,
                { cmd ->
                    cmd?.call(object : DataManager.GetMailMessageContentListener {
                        override fun onContentReceived(content: MailMessageContent) {
                            resultChannel.setValue(ContentResult.Success(content, threadId))
                        }

                        override fun onError() {
                            // Fail carries messageId because no content object exists to identify
                            // which load failed.
                            resultChannel.setValue(ContentResult.Fail(messageId, threadId))
                        }

                    })
                },
                RequestInitiator.STANDARD,
                SelectMailContent.ContentType.EMPTY
            )
        }
    }

    override fun getResults(): DataChannel<ContentResult> {
        return resultChannel
    }
}
