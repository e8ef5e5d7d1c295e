/*
 * Exposes build settings read from the app's package info and manifest meta-data, each computed
 * once on first access through a lazy and then cached. init must be called before reading any
 * property except isAutoTest, because the lazies read appContext and metadata, which stay
 * uninitialized lateinit fields until then. Calling init again replaces those fields but does not
 * change values already cached.
 */
package com.vk.core.apps

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

@SuppressLint("StaticFieldLeak")
object VkBuildConfig {

    @Volatile
    private lateinit var appContext: Context
    private lateinit var metadata: Bundle

    fun init(context: Context) {
        appContext = context
        // Both non-null assertions throw if the package manager or the application info is null.
        metadata = context.packageManager!!
            .getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
            .applicationInfo!!.metaData
    }

    val appStore: VkBuildAppStore
        get() = appStoreLazy.value

    val applicationId: String
        get() = applicationIdLazy.value

    val bugtrackerAppId: Int
        get() = bugtrackerAppIdLazy.value

    val buildVersionName: String
        get() = buildVersionNameLazy.value

    val isAutoTest: Boolean
        get() = autoTestLazy.value

    val isDynamicBuild: Boolean
        get() = dynamicBuildLazy.value

    @Deprecated("")
    val isMessenger: Boolean
        get() = messengerLazy.value

    val isSslPinningEnabled: Boolean
        get() = sslPinningLazy.value

    private val applicationIdLazy = lazy {
        appContext.packageName
    }

    private val buildVersionNameLazy = lazy {
        // Throws IllegalStateException when the package reports no version name.
        appContext.packageManager?.getPackageInfo(appContext.packageName, 0)?.versionName
            ?: error("Please specify version name!")
    }

    private val messengerLazy = lazy {
        metadata.getBoolean("com.vk.STANDALONE_MESSENGER", false)
    }

    private val dynamicBuildLazy= lazy {
        metadata.getBoolean("com.vk.IS_DYNAMIC_BUILD", false)
    }

    private val bugtrackerAppIdLazy = lazy {
        // Yields -1 when the key is absent.
        metadata.getInt("com.vk.bugtracker.android.appIdentifier", -1)
    }

    private val appStoreLazy = lazy {
        // A missing key falls back to DEFAULT without calling deserialize.
        metadata.getString("com.vk.APP_STORE_NAME")?.let { VkBuildAppStore.deserialize(it) }
            ?: VkBuildAppStore.DEFAULT
    }

    // Falls back to false when init() has not been called yet
    private val autoTestLazy = lazy {
        if (VkBuildConfig::metadata.isInitialized) {
            metadata.getBoolean("com.vk.is.autotest", false)
        } else {
            false
        }
    }

    private val sslPinningLazy = lazy {
        // Unlike the other flags, this defaults to true when the key is absent.
        metadata.getBoolean("com.vk.network.is_ssl_pinning", true)
    }
}
