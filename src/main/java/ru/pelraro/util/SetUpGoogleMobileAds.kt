/*
 * Starts the Google Mobile Ads SDK only when the caller's flag allows it, then reports each
 * adapter's state name and description to analytics in the completion callback.
 */
package ru.pelraro.util

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import ru.pelraro.analytics.MailAppDependencies

object SetUpGoogleMobileAds {
    @JvmStatic
    fun initialize(context: Context, isMobileAdsInitializationEnabled: Boolean) {
        if (isMobileAdsInitializationEnabled) MobileAds.initialize(context) { status ->
            logAdapterStatuses(context, status)
        }
    }

    private fun logAdapterStatuses(context: Context, status: InitializationStatus) {
        // Adapter name keys are ignored; one analytics event goes out per map entry, so an empty
        // map sends nothing.
        for ((_, adapterStatus) in status.adapterStatusMap) {
            val status = adapterStatus.initializationState.name
            val description = adapterStatus.description
            MailAppDependencies.analytics(context).mobileAdsInitializationResult(status, description)
        }
    }
}
