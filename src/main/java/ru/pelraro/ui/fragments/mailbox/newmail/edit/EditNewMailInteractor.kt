/*
 * Declares how stored send-message parameters are loaded by id, with the outcome published as a
 * ViewState on an event flow that observers read.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.edit

import ru.pelraro.data.entities.SendMessagePersistParamsImpl
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.march.viewmodel.MutableEventFlow

interface EditNewMailInteractor {

    val viewState: MutableEventFlow<ViewState>

    fun loadSendMessagePersistParams(accessor: InteractorAccessInvoker, persistParamsId: Long)

    /**
     * InitialState carries no data. Only ParamsLoaded carries the loaded params, and
     * ParamsLoadingError reports a failure without any detail.
     */
    sealed class ViewState {
        object InitialState : ViewState()
        object ParamsLoadingError : ViewState()
        data class ParamsLoaded(val params: SendMessagePersistParamsImpl) : ViewState()
    }

}
