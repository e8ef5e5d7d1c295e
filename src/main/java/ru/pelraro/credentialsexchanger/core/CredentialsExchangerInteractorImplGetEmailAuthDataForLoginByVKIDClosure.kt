/*
 * Adapts a network ResponseCallback to a GetEmailAuthDataListener, so the listener gets either
 * account data or an error signal.
 */
package ru.pelraro.credentialsexchanger.core

import ru.pelraro.credentialsexchanger.data.network.AuthEmailDataResponse
import ru.pelraro.credentialsexchanger.data.network.Response
import ru.pelraro.credentialsexchanger.data.network.ResponseCallback

internal class CredentialsExchangerInteractorImplGetEmailAuthDataForLoginByVKIDClosure(private val listener: GetEmailAuthDataListener): ResponseCallback {
    override fun onSuccess(response: Response.Success) {
        // Only this Success subtype delivers data. Any other success kind ends with no listener
        // call, and onFail drops the error detail.
        if(response is AuthEmailDataResponse.Success) {
            listener.onAccountReceived(response.data)
        }
    }

    override fun onFail(error: Response.Fail) {
        listener.onError()
    }

}
