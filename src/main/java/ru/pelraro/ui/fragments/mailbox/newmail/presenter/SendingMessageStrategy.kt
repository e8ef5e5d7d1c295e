/*
 * Lets callers choose how prepared send params reach the data manager, with results returned
 * through the given callback.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.presenter

import ru.pelraro.data.entities.SendMessagePersistParamsImpl
import ru.pelraro.logic.content.DataManager

interface SendingMessageStrategy {
    fun send(params: SendMessagePersistParamsImpl, dataManager: DataManager, callback: DataManager.Callback<DataManager.SendMessageListener>);
}
