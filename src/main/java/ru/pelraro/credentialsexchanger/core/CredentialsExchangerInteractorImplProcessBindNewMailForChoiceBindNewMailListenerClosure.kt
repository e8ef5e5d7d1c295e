/*
 * Completes the bind-new-mail step for the option the user clicked. On success, the bind token
 * becomes a GoToLogin or GoToSignup result carrying the interactor's socialBindType, and that
 * result finishes the process. Failures go to the interactor's reportError.
 */
package ru.pelraro.credentialsexchanger.core

import ru.pelraro.credentialsexchanger.data.network.Response

internal class CredentialsExchangerInteractorImplProcessBindNewMailForChoiceBindNewMailListenerClosure(
    private val click: CredentialsExchangerInteractorImpl.Click,
    private val impl: CredentialsExchangerInteractorImpl
): BindNewMailListener {
    override fun onSuccess(bindToken: String) {
        // The when has no else branch, so adding a Click value will require a matching case here.
        val result = when(click) {
            CredentialsExchangerInteractorImpl.Click.Login -> VkAuthResult.GoToLogin(bindToken, impl.socialBindType)
            CredentialsExchangerInteractorImpl.Click.Signup -> VkAuthResult.GoToSignup(bindToken, impl.socialBindType)
        }
        impl.finishProcess(result)
    }

    override fun onFail(error: Response.Fail) {
        impl.reportError(error)
    }
}
