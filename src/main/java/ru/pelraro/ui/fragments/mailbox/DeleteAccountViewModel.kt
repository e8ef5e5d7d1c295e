/*
 * Drives the delete-account screen: bind subscribes to the interactor's state, event and progress
 * flows and turns each into calls on View. Waiting states carry a token and a code length that
 * renderState stores, and submitConfirmCode and requestMakeCall read them later when calling the
 * interactor through the executor. Each waiting state starts a countdown that carries the state to
 * show next. publishState writes such a state back into interactor.state, and bind then renders
 * it, so an SMS wait leads to the call offer and a call wait leads to the support suggestion.
 */
package ru.pelraro.ui.fragments.mailbox

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.pelraro.interactor.AccessCoroutineExecutor
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.march.viewmodel.ViewModel
import ru.pelraro.march.viewmodel.ViewModelWithData

@HiltViewModel
class DeleteAccountViewModel @Inject constructor(
    private val interactor: DeleteAccountInteractor,
    private val executor: AccessCoroutineExecutor
) : ViewModelWithData<DeleteAccountViewModel.View, InteractorAccessInvoker>() {

    /**
     * Operations the screen exposes; the view model decides which ones to call and in what order.
     */
    interface View {
        fun hideCodeInput()
        fun showLoading()
        fun hideLoading()
        fun showError(@StringRes errorMessageResourceId: Int, errorName: String)
        fun showRequestDeleteError()
        fun setCallVisibility(visibility: Boolean)
        fun showMakeCallError()
        fun showCallHint()
        fun startCountdown(time: Int, onCounterCompleteState: DeleteAccountState)
        fun showSmsNotReceivedHint()
        fun setCodeInputVisibility(visibility: Boolean)
        fun resetCodeViews()
        fun setContactSupportVisibility(visibility: Boolean)
        fun navigateToMailbox()
        fun onAccountDeleted()
        fun showConfirmDeleteError()
        fun showSmsHints()
        fun setRequestVisibility(visibility: Boolean)
        fun showContactSupportSuggestion()
        fun hideContactSupport()
        fun showDefaultLayout()
        fun disableControls()
    }

    /**
     * Token from the latest waiting state, used when confirming or requesting the call; reading it
     * before any waiting state has been rendered throws.
     */
    private lateinit var regTokenId: String
    /**
     * Expected code length from the latest waiting state; it stays 0 until then, which keeps
     * submitConfirmCode from confirming.
     */
    private var codeLength: Int = 0

    private fun handleEvent(event: DeleteAccountEvent, view: View) {
        when (event) {
            is DeleteAccountEvent.AccountDeleted -> {
                view.hideCodeInput()
                // Navigation to the mailbox happens only when no other profile is left, while
                // onAccountDeleted is called either way.
                if (!event.hasNextProfile) {
                    view.navigateToMailbox()
                }
                view.onAccountDeleted()
            }
            is DeleteAccountEvent.ErrorOccurred -> view.showError(event.errorMessageResourceId, event.errorName)
            is DeleteAccountEvent.RequestDeleteAccountError -> view.showRequestDeleteError()
            is DeleteAccountEvent.MakeCallError -> view.showMakeCallError()
            is DeleteAccountEvent.ConfirmDeleteAccountError -> view.showConfirmDeleteError()
        }
    }

    /**
     * True shows the loader and disables controls; false only hides the loader, and the controls
     * are not re-enabled here.
     */
    private fun handleLoading(needShowLoader: Boolean, view: View) {
        if (needShowLoader) {
            view.showLoading()
            view.disableControls()
        } else {
            view.hideLoading()
        }
    }

    private fun renderState(state: DeleteAccountState, view: View) {
        val deleteAccountState = state
        // Every branch sets all four visibility flags, so no visibility carries over from the
        // previous state.
        when (deleteAccountState) {
            is DeleteAccountState.DefaultState -> {
                view.setRequestVisibility(true)
                view.setCodeInputVisibility(false)
                view.setCallVisibility(false)
                view.setContactSupportVisibility(false)
                view.showDefaultLayout()
                view.hideContactSupport()
            }
            is DeleteAccountState.WaitingConfirmCodeInSms -> {
                // Stored before the views reset, so later code submission uses this token and
                // length; SmsNotReceivedState and SuggestContactSupportState keep the values
                // stored here.
                codeLength = deleteAccountState.codeLength
                regTokenId = deleteAccountState.token
                view.resetCodeViews()
                view.setRequestVisibility(false)
                view.setCodeInputVisibility(true)
                view.setCallVisibility(false)
                view.setContactSupportVisibility(false)
                view.showSmsHints()
                // When the countdown ends, the next state is SmsNotReceivedState, which shows the
                // call option.
                view.startCountdown(deleteAccountState.waitingTime, DeleteAccountState.SmsNotReceivedState)
            }
            is DeleteAccountState.SmsNotReceivedState -> {
                view.resetCodeViews()
                view.setRequestVisibility(false)
                view.setCodeInputVisibility(true)
                view.setCallVisibility(true)
                view.setContactSupportVisibility(false)
                view.showSmsNotReceivedHint()
            }
            is DeleteAccountState.WaitingConfirmCodeInCall -> {
                codeLength = deleteAccountState.codeLength
                regTokenId = deleteAccountState.token
                view.resetCodeViews()
                view.setRequestVisibility(false)
                view.setCodeInputVisibility(true)
                view.setCallVisibility(false)
                view.setContactSupportVisibility(false)
                view.showCallHint()
                // When the call wait runs out, the next state offers contacting support instead.
                view.startCountdown(deleteAccountState.waitingTime, DeleteAccountState.SuggestContactSupportState)
            }
            is DeleteAccountState.SuggestContactSupportState -> {
                view.resetCodeViews()
                view.setRequestVisibility(false)
                view.setCodeInputVisibility(true)
                view.setCallVisibility(false)
                view.setContactSupportVisibility(true)
                view.showContactSupportSuggestion()
            }
        }
    }

    /**
     * Each callback runs with the View as its receiver, so renderState, handleEvent and
     * handleLoading get it as this.
     */
    override fun bind(consumer: ViewModel.FlowConsumer<View>) {
        consumer.observe(interactor.state) { state -> renderState(state, this) }
        consumer.observe(interactor.eventFlow) { event -> handleEvent(event, this) }
        consumer.observe(interactor.progressFlow) { needShowLoader -> handleLoading(needShowLoader, this) }
    }

    // Confirms as soon as the entered code reaches the expected length
    fun submitConfirmCode(account: String, code: String) {
        // For example, with codeLength 6 the code "12345" does nothing and "123456" confirms;
        // longer input also confirms.
        if (codeLength > 0 && code.length >= codeLength) {
            confirmDeleteAccount(account, code)
        }
    }

    private fun confirmDeleteAccount(account: String, confirmCode: String) {
        executor.execute(data, viewModelScope) {
            interactor.confirmAccountDeletion(it, regTokenId, account, confirmCode)
        }
    }

    /**
     * bind observes interactor.state, so the state written here is the next one renderState draws.
     */
    fun publishState(onCounterCompleteState: DeleteAccountState) {
        interactor.state.value = onCounterCompleteState
    }

    fun requestDeleteAccount(account: String) {
        executor.execute(data, viewModelScope) {
            interactor.makeDeleteCall(it, account)
        }
    }

    fun requestMakeCall(account: String) {
        executor.execute(data, viewModelScope) {
            // Sends the token stored from the last waiting state along with the account.
            interactor.requestAccountDeletion(it, account, regTokenId)
        }
    }
}
