/*
 * Sends an edited message by asking the data manager to resend under the stored persist-params id,
 * passing the new params and the listener callback straight through.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.presenter

import ru.pelraro.data.entities.SendMessagePersistParamsImpl
import ru.pelraro.logic.content.DataManager

class EditMessageSendingStrategy(private val persistParamsId: Long) : SendingMessageStrategy {

    override fun send(
        params: SendMessagePersistParamsImpl,
        dataManager: DataManager,
        callback: DataManager.Callback<DataManager.SendMessageListener>
    ) {
        dataManager.resendMessage(persistParamsId, params, callback)
    }
}
