/*
 * Suspend function that, for each AuthInfo received, resolves the lazily created view model and
 * starts authorization from the held fragment.
 */
package ru.pelraro.auth.consumer

import androidx.fragment.app.Fragment

internal class AuthConsumerExtensionsConsumeAuthorizationClosure2(
    private val fragment: Fragment,
    private val authViewModel: Lazy<RestoreAuthViewModel>
) : suspend (AuthInfo) -> Unit {

    override suspend fun invoke(authInfo: AuthInfo) {
        authViewModel.resolve()
            .startAuthorizationFromFragment(fragment, authInfo)
    }
}
