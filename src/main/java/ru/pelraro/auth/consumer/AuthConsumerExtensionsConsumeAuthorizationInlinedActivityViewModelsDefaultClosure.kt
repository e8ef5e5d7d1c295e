/*
 * Supplies the host activity's ViewModelStore, so view models are shared at activity scope;
 * requireActivity throws if the fragment is detached.
 */
package ru.pelraro.auth.consumer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class AuthConsumerExtensionsConsumeAuthorizationInlinedActivityViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
