/*
 * Deferred action that reports the captured failure to the VK auth listener currently held in
 * CallbackHolder. Nothing happens if no listener is set.
 */
package ru.pelraro.credentialsexchanger.core

import ru.pelraro.credentialsexchanger.data.CallbackHolder
import ru.pelraro.credentialsexchanger.data.network.Response

internal class CredentialsExchangerInteractorImplOnErrorClosure(private val error: Response.Fail): () -> Unit {
    override fun invoke() {
        CallbackHolder.instance.vkAuthListener?.onError(error)
    }
}
