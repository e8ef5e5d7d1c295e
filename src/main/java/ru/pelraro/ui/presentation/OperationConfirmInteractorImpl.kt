/*
 * Loads what a confirmation screen shows for an EditOperation, then runs that operation and
 * publishes each outcome on a DataChannel. Every DataManager request first goes through
 * accessor.requestAccess, whose block receives a holder that is passed on to DataManager. Replies
 * come back to one of three DataManager.Callback fields, and each hands the received Call this
 * object so the matching listener method here is invoked. Those listener methods are the only
 * places that write the three channels. The mail and thread ids for every request come from
 * operation.editorFactory.
 */
package ru.pelraro.ui.presentation

import kotlin.Unit

import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.logic.content.impl.EditOperation
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor

class OperationConfirmInteractorImpl constructor(private val dataManager: DataManager,
                                                 private val accessor: InteractorAccessInvoker,
                                                 private val operation: EditOperation,
                                                 private val isNewslettersOnly: Boolean)
    :Interactor(), OperationConfirmInteractor, DataManager.SenderNamesLoadListener,
        DataManager.MessagesCountLoadListener, DataManager.OnCompleteListener {

    /**
     * Receives a possibly null Call from DataManager; dispatchSenderNames runs it against this,
     * reaching one of the SenderNamesLoadListener methods below. The other two callbacks follow
     * the same pattern.
     */
    private val senderNamesCallback = DataManager.Callback<DataManager.SenderNamesLoadListener> {
        dispatchSenderNames(it)
    }

    private val messagesCountCallback = DataManager.Callback<DataManager.MessagesCountLoadListener> {
        dispatchMessagesCount(it)
    }

    private val onCompleteCallback = DataManager.Callback<DataManager.OnCompleteListener> {
        dispatchOnComplete(it)
    }

    override val senderNamesChannel : DataChannel<Result<Array<String>, Unit>> = dataChannel()

    override val messageCountChannel : DataChannel<Result<MessageCountInfo, Unit>> = dataChannel()

    override val completionChannel : DataChannel<Result<Unit, Unit>> = dataChannel()


    /**
     * Both counts travel as one success value, e.g. (3, 12) is published as
     * success(MessageCountInfo(3, 12)).
     */
    override fun onCountLoaded(sendersCount: Int, messagesCount: Int) {
        messageCountChannel.setValue(Result.success(MessageCountInfo(sendersCount, messagesCount)))
    }

    /**
     * Starts both requests one after the other, and each result arrives on its own channel through
     * its own callback.
     */
    override fun load() {
        loadSenderNames()
        countMessages()
    }

    /**
     * The execution result reaches completionChannel via onCompleteCallback. Marking the same mail
     * and thread ids as read is requested only when needRemoveMessages is true, so the flag passed
     * along is then always true, and that call does not go through requestAccess.
     */
    override fun confirmOperation(needRemoveMessages: Boolean) {
        accessor.requestAccess { holder ->
            operation.execute(dataManager, onCompleteCallback, holder)
        }
        if (needRemoveMessages) {
            dataManager.setMessagesRead(operation.editorFactory.mailsIds,
                    operation.editorFactory.threadsIds, needRemoveMessages)
        }
    }

    private fun countMessages() {
        accessor.requestAccess {
            dataManager.countMessages(it, operation.editorFactory.mailsIds,
                    operation.editorFactory.threadsIds, isNewslettersOnly, messagesCountCallback)
        }
    }

    /**
     * A null call is dropped, so nothing is published to completionChannel. The two dispatch
     * methods below behave the same way for their channels.
     */
    private fun dispatchOnComplete(call: DataManager.Call<DataManager.OnCompleteListener>?) {
        call?.call(this)
    }

    private fun dispatchMessagesCount(call: DataManager.Call<DataManager.MessagesCountLoadListener>?) {
        call?.call(this)
    }

    private fun loadSenderNames() {
        accessor.requestAccess {
            dataManager.loadSenderNames(it, operation.editorFactory.mailsIds,
                    operation.editorFactory.threadsIds, senderNamesCallback)
        }
    }

    private fun dispatchSenderNames(call: DataManager.Call<DataManager.SenderNamesLoadListener>?) {
        call?.call(this)
    }

    /**
     * Together with onSenderNamesLoaded, this is the only writer of senderNamesChannel, and it
     * publishes Result.error().
     */
    override fun onSenderNamesCompleted() {
        senderNamesChannel.setValue(Result.error())
    }

    /**
     * Publishes Result.error() on messageCountChannel, the counterpart of onCountLoaded.
     */
    override fun onCountCompleted() {
        messageCountChannel.setValue(Result.error())
    }

    override fun onSenderNamesLoaded(senderNames: Array<String>) {
        senderNamesChannel.setValue(Result.success(senderNames))
    }

    /**
     * Completion carries no value, so Result.completed() is published rather than a success.
     */
    override fun onCompleted() {
        completionChannel.setValue(Result.completed())
    }

}
