package com.vk.superapp.api.analytics

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/** The advertising id of Google Play services, unless the user limited ad tracking. */
object VkGoogleDeviceIdProvider : VkBaseDeviceIdProvider() {
    override fun getStatsKey(): String = "gaid"
    override fun getDeviceIdLogTag(): String = "googleDeviceId"
    override fun getDeviceIdPreferenceKey(): String = "googleDeviceId"

    override fun isProviderAvailable(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    override fun loadDeviceId(context: Context): String? =
        AdvertisingIdClient.getAdvertisingIdInfo(context).takeUnless { it.isLimitAdTrackingEnabled }?.id
}
