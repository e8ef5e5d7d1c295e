/*
 * Turns the network answer for emails bound to a VK ID into GetEmailsBoundToVKIDListener calls.
 * The listener gets a list with its preflight token and lifetime, a no-bound-emails signal, or a
 * failure.
 */
package ru.pelraro.credentialsexchanger.core

import ru.pelraro.credentialsexchanger.data.network.ListOfBoundEmailsResponse
import ru.pelraro.credentialsexchanger.data.network.Response
import ru.pelraro.credentialsexchanger.data.network.ResponseCallback

internal class CredentialsExchangerInteractorImplGetListOfEmailsBoundToVKIDClosure(private val listener: GetEmailsBoundToVKIDListener): ResponseCallback {
    override fun onSuccess(response: Response.Success) {
        // Success subtypes other than these two produce no call.
        if(response is ListOfBoundEmailsResponse.Success) listener.onEmailsLoaded(response.data, response.preflightToken, response.expiresTime)
        else if(response is ListOfBoundEmailsResponse.NoBoundEmails) listener.onNoBoundEmails()
    }

    /**
     * The Response.Fail detail is not passed on, because onFail takes no arguments.
     */
    override fun onFail(error: Response.Fail) {
        listener.onFail()
    }

}
