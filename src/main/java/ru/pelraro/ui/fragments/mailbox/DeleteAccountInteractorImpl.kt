/*
 * Runs the account deletion flow through callback-based repository calls: request a code by SMS,
 * request it by phone call, then confirm with the code. Each step first checks the network, and if
 * it is offline the step emits its own error event and stops. Otherwise the step raises
 * progressFlow and passes a listener to the repository. On success the listener moves state to a
 * waiting variant that holds the token, code length and wait time, or it emits AccountDeleted. On
 * failure it emits ErrorOccurred. eventFlow carries one-off outcomes, state holds the current
 * step, and progressFlow is the busy flag.
 */
package ru.pelraro.ui.fragments.mailbox

import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.NetworkManager
import ru.pelraro.logic.content.RequestError
import ru.pelraro.march.viewmodel.MutableEventFlow

class DeleteAccountInteractorImpl constructor(
    private val repository: DeleteAccountRepository,
    private val networkManager: NetworkManager,
    private val analytics: MailAppAnalytics
) : DeleteAccountInteractor {

    /**
     * Carries one-off outcomes: the offline errors of each step, repository errors, and the final
     * AccountDeleted.
     */
    override val eventFlow: MutableEventFlow<DeleteAccountEvent> = MutableEventFlow()

    /**
     * Starts at DefaultState and moves to a waiting variant after a request step succeeds. It
     * returns to DefaultState only when confirmation fails with ATTEMPTS_EXCEEDED.
     */
    override val state: MutableStateFlow<DeleteAccountState> = MutableStateFlow(DeleteAccountState.DefaultState)

    /**
     * Set to true when a repository call starts and cleared by the listener callbacks.
     */
    override val progressFlow = MutableStateFlow(false)

    override suspend fun makeDeleteCall(cbh: AccessCallBackHolder, account: String) {
        // The check runs before the progress flag and analytics, so when offline no busy indicator
        // is shown and nothing is tracked.
        if (!networkManager.isNetworkAvailable()) {
            eventFlow.value = DeleteAccountEvent.RequestDeleteAccountError
            return
        }
        progressFlow.value = true
        analytics.requestDeleteAccount()
        repository.requestDeleteAccount(cbh, account, object : DeleteAccountRepository.Listener {
            override fun onSuccess(token: String?, codeLength: Int?, waitSeconds: Int?) {
                // A success missing any of the three values is ignored, and neither state nor
                // progressFlow changes.
                if (token.isNullOrEmpty() || codeLength == null || waitSeconds == null) {
                    return;
                }
                // For example, onSuccess("t", 6, 60) gives WaitingConfirmCodeInSms("t", 6, 60).
                state.value = DeleteAccountState.WaitingConfirmCodeInSms(token, codeLength, waitSeconds)
                progressFlow.value = false
            }

            override fun onError(error: RequestError) {
                eventFlow.value = DeleteAccountEvent.ErrorOccurred(error.code, error.name)
                progressFlow.value = false
            }
        })
    }

    override suspend fun requestAccountDeletion(cbh: AccessCallBackHolder, account: String, regTokenId: String) {
        if (!networkManager.isNetworkAvailable()) {
            eventFlow.value = DeleteAccountEvent.MakeCallError
            return
        }
        progressFlow.value = true
        analytics.requestMakeCall()
        // Uses the same listener contract as the SMS step, but a success yields the call variant.
        repository.makeCall(cbh, account, regTokenId, object : DeleteAccountRepository.Listener {
            override fun onSuccess(token: String?, codeLength: Int?, waitSeconds: Int?) {
                if (token.isNullOrEmpty() || codeLength == null || waitSeconds == null) {
                    return;
                }
                state.value = DeleteAccountState.WaitingConfirmCodeInCall(token, codeLength, waitSeconds)
                progressFlow.value = false
            }

            override fun onError(error: RequestError) {
                eventFlow.value = DeleteAccountEvent.ErrorOccurred(error.code, error.name)
                progressFlow.value = false
            }
        })
    }

    override suspend fun confirmAccountDeletion(cbh: AccessCallBackHolder, regTokenId: String, account: String, confirmCode: String) {
        if (!networkManager.isNetworkAvailable()) {
            eventFlow.value = DeleteAccountEvent.ConfirmDeleteAccountError
            return
        }
        progressFlow.value = true
        repository.confirmDelete(cbh, account, regTokenId, confirmCode, object : DeleteAccountRepository.Listener {
            override fun onSuccess(token: String?, codeLength: Int?, waitSeconds: Int?) {
                // The account is gone on the server side, so log it out locally
                repository.logoutLastAccount(account) { _, hasNextProfile ->
                    eventFlow.value = DeleteAccountEvent.AccountDeleted(hasNextProfile)
                    analytics.confirmDeleteRequest()
                }
            }

            override fun onError(error: RequestError) {
                eventFlow.value = DeleteAccountEvent.ErrorOccurred(error.code, error.name)
                // Only ATTEMPTS_EXCEEDED resets the flow to its start. Other errors keep the
                // waiting state, so the code can be entered again.
                if (error.type == RequestError.Type.ATTEMPTS_EXCEEDED) {
                    state.value = DeleteAccountState.DefaultState
                }
                progressFlow.value = false
            }
        })
    }
}
