/*
 * Loads send-message parameters once the accessor runs the request block, then turns the
 * DataManager listener callbacks into ViewState values on the shared event flow.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.edit

import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.march.viewmodel.MutableEventFlow
import ru.pelraro.data.entities.SendMessagePersistParamsImpl
import ru.pelraro.ui.fragments.mailbox.newmail.edit.EditNewMailInteractor.ViewState

class EditNewMailInteractorImpl(private val dataManager: DataManager) : EditNewMailInteractor {

    override val viewState = MutableEventFlow<ViewState>()

    override fun loadSendMessagePersistParams(accessor: InteractorAccessInvoker, persistParamsId: Long) {
        // The load starts only from the block given to requestAccess, so nothing is loaded or
        // emitted unless the accessor runs that block.
        accessor.requestAccess {
            // The callback receives a call object, and the listener below takes effect only after
            // call.call is invoked with it.
            dataManager.loadSendMessageParams(persistParamsId) { call ->
                call.call(object : DataManager.GetSendMessagePersistParamListener {
                    override fun onSendParamsLoaded(params: SendMessagePersistParamsImpl) {
                        viewState.value = ViewState.ParamsLoaded(params)
                    }

                    override fun onError() {
                        // Every error maps to the same state, and no cause is passed on.
                        viewState.value = ViewState.ParamsLoadingError
                    }
                })
            }
        }
    }

}
