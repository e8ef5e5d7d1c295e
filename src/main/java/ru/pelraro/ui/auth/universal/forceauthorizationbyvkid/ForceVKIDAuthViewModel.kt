/*
 * Loads blocked auth data as soon as the view model is created and passes user actions (saving an
 * email, fetching account data, starting login, resetting) to the interactor. While a view is
 * attached, every auth state the interactor emits is routed to exactly one View method. A
 * GetBlockedAuthDataState arms a one-shot refresh flag, so the next getVKIDEmailsListAgain call
 * reloads the data once and later calls do nothing until that state arrives again.
 */
package ru.pelraro.ui.auth.universal.forceauthorizationbyvkid

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.pelraro.march.viewmodel.ViewModel

@HiltViewModel
class ForceVKIDAuthViewModel @Inject constructor(
    private val interactor: ForceVKIDAuthInteractor
) : ViewModel<ForceVKIDAuthViewModel.View>() {

    /**
     * Set only when blocked auth data has been shown, and cleared by the reload it allows.
     */
    private var shouldRefreshEmails = false

    init {
        viewModelScope.launch { interactor.loadBlockedAuthData() }
    }

    /**
     * Clears the flag right after launching, before the load runs, so quick repeated calls start
     * at most one reload.
     */
    fun getVKIDEmailsListAgain() {
        if (shouldRefreshEmails) {
            viewModelScope.launch { interactor.loadBlockedAuthData() }
            shouldRefreshEmails = false
        }
    }

    override fun onAttached(consumer: ViewModel.FlowConsumer<View>) {
        consumer.observe(interactor.getAuthState()) {
                // Each interactor state picks one View method; states that carry only an email
                // pass just that string, others pass the whole state.
                state -> val view = this; when(state) {
                    is ForceVKIDAuthInteractor.VkIdAuthState.VKIDAuthPersonalState ->
                        view.showPersonalAuth(state.email)
                    is ForceVKIDAuthInteractor.VkIdAuthState.NoForceVKIDAuthState ->
                        view.showNoForceAuth()
                    is ForceVKIDAuthInteractor.VkIdAuthState.ErrorState ->
                        view.showError()
                    is ForceVKIDAuthInteractor.VkIdAuthState.ReadyForLoginState -> {
                        view.showReadyForLogin(state)
                    }
                    is ForceVKIDAuthInteractor.VkIdAuthState.GetBlockedAuthDataState -> {
                        // Arms the refresh before showing the data, so returning to the screen can
                        // fetch the list again.
                        shouldRefreshEmails = true
                        view.showBlockedAuthData(state)
                    }
                    is ForceVKIDAuthInteractor.VkIdAuthState.ExpiredPreflightTokenGetNewEmailsListState -> {
                        view.showExpiredTokenEmails(state.email)
                    }
                }
        }
    }

    fun setEmail(email: String) {
        interactor.saveEmail(email)
    }

    /**
     * Runs in viewModelScope, so the fetch is cancelled when the view model is cleared.
     */
    fun getEmailAuthData(email: String) {
        viewModelScope.launch {
            interactor.fetchAccountData(email)
        }
    }

    fun reset() {
        interactor.reset()
    }

    /**
     * Called directly, not in a coroutine, unlike the data loads above.
     */
    fun loginWithEmail(email: String) {
        interactor.startAuth(email)
    }

    interface View {
        fun showPersonalAuth(email: String)
        fun showNoForceAuth()
        fun showError()
        fun showReadyForLogin(state: ForceVKIDAuthInteractor.VkIdAuthState.ReadyForLoginState)
        fun showBlockedAuthData(state: ForceVKIDAuthInteractor.VkIdAuthState.GetBlockedAuthDataState)
        fun showExpiredTokenEmails(email: String)
    }
}
