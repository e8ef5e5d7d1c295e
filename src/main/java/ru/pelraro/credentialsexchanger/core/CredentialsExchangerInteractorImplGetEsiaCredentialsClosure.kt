/*
 * Bridges the ESIA auth fragment callback to the interactor. Each auth result goes to the
 * EsiaAuthListener according to its kind, while fragment teardown ends the whole process through
 * the interactor.
 */
package ru.pelraro.credentialsexchanger.core

import ru.pelraro.credentialsexchanger.presentation.EsiaAuthFragmentCallback
import ru.pelraro.credentialsexchanger.presentation.EsiaAuthResult

internal class CredentialsExchangerInteractorImplGetEsiaCredentialsClosure(
    private val listener: EsiaAuthListener,
    private val impl: CredentialsExchangerInteractorImpl
): EsiaAuthFragmentCallback {
    override fun onAuthResult(result: EsiaAuthResult) {
        if(result is EsiaAuthResult.Fail) {
            listener.onError(result.error)
        } else if(result is EsiaAuthResult.Success){
            listener.onSuccess(result)
        }
    }

    /**
     * Runs on every destroy and finishes the process with OnDestroyFragment, even when a result
     * was delivered earlier.
     */
    override fun onDestroy() {
        impl.finishProcess(VkAuthResult.OnDestroyFragment)
    }
}
