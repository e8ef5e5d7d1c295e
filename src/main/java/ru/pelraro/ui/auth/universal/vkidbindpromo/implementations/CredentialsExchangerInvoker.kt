/*
 * Fits the credentials exchanger's email-binds query to the invoker contract, using the access
 * token and email fixed at construction. startCall issues the query and maps the listener's
 * results into GetAccountsListResponse values for the wrapper's callback.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo.implementations

import ru.pelraro.credentialsexchanger.core.CredentialsExchanger
import ru.pelraro.credentialsexchanger.core.GetEmailBindsListener
import ru.pelraro.credentialsexchanger.data.entity.SocialAccount
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.CallBackToSuspendWrapper

class CredentialsExchangerInvoker(private val credentialsExchanger: CredentialsExchanger,
                                  private val accessToken: String,
                                  private val email: String) :
    CallBackToSuspendWrapper.ApiInvoker<GetAccountsListResponse> {
    override fun startCall(suspendCallback: CallBackToSuspendWrapper.SuspendCallback<GetAccountsListResponse>) {
        credentialsExchanger.getEmailBinds(accessToken, email, object : GetEmailBindsListener {
            // Any loaded list maps to Success, and an empty list still counts as Success.
            override fun onSocialAccountsLoaded(listOfAccounts: List<SocialAccount>) {
                suspendCallback.onSuccess(GetAccountsListResponse.Success(listOfAccounts))
            }

            // The error string is kept in Fail and passed on through onError.
            override fun onError(error: String) {
                suspendCallback.onError(GetAccountsListResponse.Fail(error))
            }

        })
    }
}
