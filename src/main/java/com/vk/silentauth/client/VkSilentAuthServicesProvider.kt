package com.vk.silentauth.client

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/** Finds the services of other apps on the device that can tell which users are signed in there. */
interface VkSilentAuthServicesProvider {

    /** The provider services, best first; [externalDevice]: for a sign-in that continues in the provider's app. */
    fun getSilentAuthServices(externalDevice: Boolean = false): List<ComponentName>

    /** The services that answer [ACTION], ordered by [comparator] or else by their declared weight. */
    class Default(
        context: Context,
        private val comparator: Comparator<VkExternalAuthProviderInfo>? = null
    ) : VkSilentAuthServicesProvider {
        private val appContext = context.applicationContext

        override fun getSilentAuthServices(externalDevice: Boolean): List<ComponentName> {
            val infos = appContext.packageManager
                .queryIntentServices(Intent(ACTION), PackageManager.GET_META_DATA)
                .mapNotNull { it.serviceInfo }
                .filter { it.packageName != appContext.packageName }
                .map { VkExternalAuthProviderInfo(ComponentName(it.packageName, it.name), it.metaData?.getInt(META_WEIGHT) ?: 0) }
            val sorted = if (externalDevice && comparator != null) infos.sortedWith(comparator) else infos.sortedByDescending { it.weight }
            return sorted.map { it.componentName }
        }
    }

    class Combined(private val providers: List<VkSilentAuthServicesProvider>) : VkSilentAuthServicesProvider {
        override fun getSilentAuthServices(externalDevice: Boolean): List<ComponentName> =
            providers.flatMap { it.getSilentAuthServices(externalDevice) }.distinct()
    }

    companion object {
        const val ACTION = "com.vk.silentauth.action.GET_INFO"
        private const val META_WEIGHT = "com.vk.silentauth.weight"

        val DUMMY: VkSilentAuthServicesProvider = object : VkSilentAuthServicesProvider {
            override fun getSilentAuthServices(externalDevice: Boolean): List<ComponentName> = emptyList()
        }
    }
}
