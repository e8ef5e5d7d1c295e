package ru.pelraro.vkpnshostsdk

import android.content.Context

/**
 * The feature that brings the push host SDK into the app.
 */
interface VkpnsHostSdkConnector {
    val sdk: Sdk

    interface Sdk {
        fun start(context: Context, authProvider: VkpnsAuthProvider, analytics: VkpnsAnalytics)
    }
}
