/*
 * Deferred action that hands the captured fragment to CallbackHolder's current VK auth listener.
 * It is skipped when no listener is set.
 */
package ru.pelraro.credentialsexchanger.core

import androidx.fragment.app.Fragment
import ru.pelraro.credentialsexchanger.data.CallbackHolder

internal class CredentialsExchangerInteractorImplShowFragmentClosure(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        CallbackHolder.instance.vkAuthListener?.onFragment(fragment)
    }
}
