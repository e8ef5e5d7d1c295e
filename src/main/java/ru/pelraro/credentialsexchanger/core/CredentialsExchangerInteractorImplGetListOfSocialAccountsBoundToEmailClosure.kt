/*
 * Forwards the result of loading social accounts bound to an email to a GetEmailBindsListener. On
 * success it passes the account list, and on failure it passes the error text.
 */
package ru.pelraro.credentialsexchanger.core

import ru.pelraro.credentialsexchanger.data.network.GetAccountsBoundToEmailResponse
import ru.pelraro.credentialsexchanger.data.network.Response
import ru.pelraro.credentialsexchanger.data.network.ResponseCallback

internal class CredentialsExchangerInteractorImplGetListOfSocialAccountsBoundToEmailClosure(
    private val listener: GetEmailBindsListener
): ResponseCallback {

    override fun onSuccess(response: Response.Success) {
        // Any other Success subtype produces no callback at all.
        if (response is GetAccountsBoundToEmailResponse.Success) {
            listener.onSocialAccountsLoaded(response.listOfAccounts)
        }
    }

    override fun onFail(error: Response.Fail) {
        listener.onError(error.error)
    }

}
