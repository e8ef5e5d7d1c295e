/*
 * Supplies the host activity's default ViewModelProvider factory for creating activity-scoped view
 * models; requireActivity throws when the fragment is not attached.
 */
package ru.pelraro.auth.consumer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class AuthConsumerExtensionsConsumeAuthorizationInlinedActivityViewModelsDefaultClosure2(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
