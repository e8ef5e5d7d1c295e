/*
 * Sends by passing the params and callback straight to the data manager's sendMessage, adding no
 * steps of its own.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.presenter

import ru.pelraro.data.entities.SendMessagePersistParamsImpl
import ru.pelraro.logic.content.DataManager

internal class NewMessageSendingStrategy : SendingMessageStrategy {

    override fun send(
        params: SendMessagePersistParamsImpl,
        dataManager: DataManager,
        callback: DataManager.Callback<DataManager.SendMessageListener>
    ) {
        dataManager.sendMessage(params, callback);
    }

}
