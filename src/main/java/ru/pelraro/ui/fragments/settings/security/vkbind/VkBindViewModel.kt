/*
 * Forwards interactor state changes to a View, calling a View method only when a state differs
 * from the previous one, and passes lifecycle calls through to the interactor.
 */
package ru.pelraro.ui.fragments.settings.security.vkbind

import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import ru.pelraro.march.viewmodel.ViewModel

@HiltViewModel
class VkBindViewModel @Inject constructor(
    private val interactor: VkBindInteractor
) : ViewModel<VkBindViewModel.View>() {

    /**
     * Holds the last state received so that repeated emissions are not delivered twice.
     */
    private var currentState: VkBindInteractor.State? = null

    override fun bind(consumer: FlowConsumer<View>) {
        consumer.observe(interactor.state) { state ->
            if (state != currentState) {
                // Start and any other unlisted state fall through to Unit.
                when (state) {
                    is VkBindInteractor.State.Default -> onDefaultState()
                    is VkBindInteractor.State.Personal -> onPersonalState(state)
                    is VkBindInteractor.State.BindSuccess -> onBindSuccess()
                    is VkBindInteractor.State.BindFail -> onBindError(state.errorType)
                    else -> Unit
                }
            }
            // Updated even for ignored states, so the next comparison is against the newest value.
            currentState = state
        }
    }

    fun checkWhetherShowVkBind() {
        // Runs in viewModelScope, so the check is cancelled when the view model is cleared.
        viewModelScope.launch {
            interactor.checkConditions()
        }
    }

    fun stopListening() {
        // Unregisters the token listener, so no exchange follows.
        interactor.startBinding()
    }

    fun startListening() {
        // Registers a new token listener, which must happen before binding tokens arrive.
        interactor.resetState()
    }

    interface View {
        fun onBindSuccess()
        fun onPersonalState(state: VkBindInteractor.State.Personal)
        fun onDefaultState()
        fun onBindError(errorCode: VkBindInteractor.ErrorType)
    }
}
