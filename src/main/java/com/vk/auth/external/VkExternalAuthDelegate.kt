/*
 * Starts VK login through an external provider app, or through the web when no usable provider is
 * found. startExternalAuthFlow turns an optional user into a provider package and checks it with
 * the provider filter. It maps the result to a start argument and hands that to VkClientAuthLib.
 * Errors become toasts on the view.
 */
package com.vk.auth.external

import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.oauth.vk.VkExternalAuthStartArgument
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.core.util.Optional
import com.vk.silentauth.SilentAuthInfo
import com.vk.silentauth.client.VkProviderFilter
import com.vk.silentauth.client.VkSilentAuthServicesProvider
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class VkExternalAuthDelegate(private val view: VkExternalAuthContract.View) {

    private val appContext = VkClientAuthLib.appContext
    private val silentAuthServicesProvider: VkSilentAuthServicesProvider = VkClientAuthLib.vkSilentAuthInfoProvider.servicesProvider
    /**
     * Chosen once in init: a real package check when an external auth method is set, otherwise
     * VkProviderFilter.DUMMY.
     */
    private val providerFilter: VkProviderFilter

    companion object {

        /**
         * A present package opens that provider app. An empty Optional, from a missing or rejected
         * provider, falls back to the web flow.
         */
        private fun toStartArgument(provider: Optional<String>): VkExternalAuthStartArgument {
            return if (provider.value != null) {
                VkExternalAuthStartArgument.OpenProvider(checkNotNull(provider.value))
            } else {
                VkExternalAuthStartArgument.OpenWeb()
            }
        }

        private fun handleAuthArgument(argument: VkExternalAuthStartArgument) {
            val args = VkOAuthService.createVkArgs(argument)
            VkClientAuthLib.onLoginServiceClicked(VkOAuthService.VK, args)
        }
    }

    init {
        providerFilter = if (VkClientAuthLib.externalServiceAuthMethod != VkExternalServiceAuthMethod.NONE) {
            VkExternalAuthProviderFilter(appContext)
        } else {
            VKCLogger.e("wtf, why do use VkExternalAuthDelegate for a non external service?")
            VkProviderFilter.DUMMY
        }
    }

    private fun showAuthError(e: Throwable) {
        VKCLogger.e(e)
        val error = VkAuthErrorsUtils.getDetailedError(appContext, e)
        view.showErrorToast(error.text)
    }

    /**
     * Only the first silent auth service found for external devices is tried. With none, or a
     * rejected one, the Optional is empty.
     */
    private fun findSilentAuthProvider(): Optional<String> {
        val componentName = silentAuthServicesProvider.getSilentAuthServices(externalDevice = true).firstOrNull()
        return componentName?.packageName
            ?.let { validateProvider(it) }
            .let { Optional.of(it) }
    }

    private fun validateProvider(provider: String): String? {
        return if (providerFilter.checkProvider(provider)) {
            provider
        } else {
            VKCLogger.d("User was found, but provider $provider is old.")
            null
        }
    }

    /**
     * A package from the caller is checked at once. Otherwise the lookup runs on the computation
     * scheduler when subscribed. Both branches deliver on the main thread.
     */
    private fun resolveProviderPackage(providerPackage: String?): Single<Optional<String>> {
        return if (providerPackage != null) {
            Single.just(Optional.of(validateProvider(providerPackage)))
        } else {
            Single.fromCallable { findSilentAuthProvider() }
                .subscribeOn(Schedulers.computation())
        }.observeOn(AndroidSchedulers.mainThread())
    }

    fun startExternalAuthFlow(user: SilentAuthInfo?): Disposable {
            // A user without applicationProviderPackage throws here, before any Single exists, so
            // the caller gets the exception rather than a toast. A null user leads to the service
            // lookup.
            val providerPackage = user?.run {
                applicationProviderPackage ?: throw IllegalArgumentException("Provided user without provider info. User have to be retrieved using IPC.")
            }

        return view.wrapProgress(resolveProviderPackage(providerPackage))
            .map { toStartArgument(it) }
            .subscribe({ argument ->
                handleAuthArgument(argument)
            }, { e ->
                showAuthError(e)
            })
    }

}
