/*
 * Builds the vendor config from whichever device-id provider objects can be reached without
 * throwing.
 */
package com.vk.superapp

import com.vk.superapp.api.analytics.VkBaseDeviceIdProvider
import com.vk.superapp.api.analytics.VkGoogleDeviceIdProvider
import com.vk.superapp.core.vendor.SuperappVendorConfig
import com.vk.superapp.deviceid.huawei.VkHuaweiDeviceIdProvider

internal object SuperappVendorConfigFactory {
    fun getVendorConfig(): SuperappVendorConfig {
        // runCatching turns any Throwable raised while reaching a provider into null, and
        // listOfNotNull drops it, so the list may be empty.
        val notNullDeviceIdProviders = listOfNotNull<VkBaseDeviceIdProvider>(
            runCatching { VkGoogleDeviceIdProvider }.getOrNull(),
            runCatching { VkHuaweiDeviceIdProvider }.getOrNull()
        )

        return SuperappVendorConfig(
            notNullDeviceIdProviders
        )
    }
}
