/*
 * Deferred action that delivers the captured VkAuthResult to CallbackHolder's current VK auth
 * listener. It is skipped when no listener is set.
 */
package ru.pelraro.credentialsexchanger.core

import ru.pelraro.credentialsexchanger.data.CallbackHolder

internal class CredentialsExchangerInteractorImplOnProcessFinishedClosure(private val result: VkAuthResult): () -> Unit {
    override fun invoke() {
        CallbackHolder.instance.vkAuthListener?.onResult(result)
    }
}
