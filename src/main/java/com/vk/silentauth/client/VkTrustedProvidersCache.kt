package com.vk.silentauth.client

import android.content.ComponentName
import com.vk.auth.main.VkClientAuthLib
import kotlin.concurrent.thread

/** The silent-auth services installed on the device, looked up again on each load. */
object VkTrustedProvidersCache {

    @Volatile
    var providers: List<ComponentName> = emptyList()
        private set

    /** Looks the services up off the main thread and keeps them. */
    fun loadSilentAuthProviders() {
        val context = VkClientAuthLib.appContext
        thread(name = "VkTrustedProvidersCache") {
            providers = VkSilentAuthServicesProvider.Default(context).getSilentAuthServices()
        }
    }
}
