/*
 * Connects the edit screen's View to the interactor. loadParams forwards the id together with the
 * bound data accessor, and bind maps each emitted ViewState to a View call and then logs it.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.edit

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.pelraro.data.entities.SendMessagePersistParamsImpl
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.march.viewmodel.ViewModel
import ru.pelraro.march.viewmodel.ViewModelWithData
import ru.pelraro.ui.fragments.mailbox.newmail.edit.EditNewMailInteractor.ViewState
import ru.pelraro.util.log.Log

@HiltViewModel
class EditNewMailViewModel @Inject constructor(private val interactor: EditNewMailInteractor) : ViewModelWithData<EditNewMailViewModel.View, InteractorAccessInvoker>() {

    /**
     * The InteractorAccessInvoker held in data is passed straight through as the accessor, so data
     * needs to be set before this is called.
     */
    fun loadParams(paramsId: Long) {
        interactor.loadSendMessagePersistParams(data, paramsId)
    }

    override fun bind(consumer: ViewModel.FlowConsumer<View>) {
        consumer.observe(interactor.viewState) { state ->
            when (state) {
                ViewState.ParamsLoadingError -> showParamsLoadingError()
                is ViewState.ParamsLoaded -> showParams(state.params)
                ViewState.InitialState -> {
                    // nothing to show yet
                }
            }
            // This runs after the branch for every state, including InitialState.
            log.d("state is $state")
        }
    }

    /**
     * The screen implements this interface, and each method matches one of the two non-initial
     * ViewState subtypes.
     */
    interface View {
        fun showParamsLoadingError()
        fun showParams(params: SendMessagePersistParamsImpl)
    }

    companion object {
        private val log = Log.getLog(EditNewMailViewModel::class.java)
    }

}
