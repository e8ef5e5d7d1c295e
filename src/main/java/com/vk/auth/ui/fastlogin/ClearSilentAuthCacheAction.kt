/*
 * Stateless function object that clears a silent-auth info provider's cache when it is a cached
 * provider; any other provider is left untouched.
 */
package com.vk.auth.ui.fastlogin

import com.vk.silentauth.client.CachedSilentAuthInfoProvider
import com.vk.silentauth.client.SilentAuthInfoProvider

private object ClearSilentAuthCacheAction : (SilentAuthInfoProvider) -> Unit {
    override fun invoke(provider: SilentAuthInfoProvider) {
        if (provider is CachedSilentAuthInfoProvider) {
            provider.clearCache()
        }
    }
}
