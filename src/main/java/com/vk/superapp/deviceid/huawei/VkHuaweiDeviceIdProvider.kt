/*
 * Supplies a Huawei advertising identifier as the device id by plugging into
 * VkBaseDeviceIdProvider through overridable keys, an availability check and a loader. Both the
 * availability check and the id come from the HMS AdvertisingIdClient.
 */
package com.vk.superapp.deviceid.huawei

import android.content.Context
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import com.vk.superapp.api.analytics.VkBaseDeviceIdProvider
import java.io.IOException

object VkHuaweiDeviceIdProvider : VkBaseDeviceIdProvider() {

    /**
     * The stats key differs from the log tag and the preference key, which share one value.
     */
    override fun getStatsKey(): String = "oaid"
    override fun getDeviceIdLogTag(): String = "huaweiDeviceId"
    override fun getDeviceIdPreferenceKey(): String = "huaweiDeviceId"

    override fun isProviderAvailable(context: Context): Boolean {
        return AdvertisingIdClient.isAdvertisingIdAvailable(context)
    }

    @Throws(IOException::class)
    override fun loadDeviceId(context: Context): String? {
        // May throw IOException, and the nullable id is passed straight through as the result.
        return AdvertisingIdClient.getAdvertisingIdInfo(context).id
    }
}
