package com.vk.superapp

import android.webkit.WebStorage
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.bridges.SuperappAccountManagerBridge
import com.vk.superapp.bridges.SuperappAdBridge
import com.vk.superapp.bridges.SuperappAnalyticsBridge
import com.vk.superapp.bridges.SuperappApiBridge
import com.vk.superapp.bridges.SuperappAuthBridge
import com.vk.superapp.bridges.SuperappBridges
import com.vk.superapp.bridges.SuperappBrowserFeatures
import com.vk.superapp.bridges.SuperappGooglePayTapAndPayBridge
import com.vk.superapp.bridges.SuperappGooglePayTransactionsBridge
import com.vk.superapp.bridges.SuperappLinksBridge
import com.vk.superapp.bridges.SuperappLocationBridge
import com.vk.superapp.bridges.SuperappLottieBridge
import com.vk.superapp.bridges.SuperappPurchasesBridge
import com.vk.superapp.bridges.SuperappShortcutBridge
import com.vk.superapp.bridges.SuperappSvgQrBridge
import com.vk.superapp.bridges.SuperappUiBridge
import com.vk.superapp.bridges.SuperappUiDesignBridge
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.bridges.internal.SuperappInternalUiBridge
import com.vk.superapp.core.SuperappConfig

/**
 * The platform layer's start: keeps the config, starts the API and browser cores, and hands the
 * host's bridges to [SuperappBridges], where the platform's code finds them.
 */
object SuperappKitCommon {

    /** The host's screens and look. */
    class BridgesCore(
        val uiRouter: SuperappUiRouterBridge,
        val uiDesign: SuperappUiDesignBridge,
        val ui: SuperappUiBridge
    )

    /** Everything else the host (or the defaults) provides; the order is the builder's. */
    class ExternalBridges(
        val auth: SuperappAuthBridge,
        val api: SuperappApiBridge,
        val googlePayTapAndPay: SuperappGooglePayTapAndPayBridge,
        val googlePayTransactions: SuperappGooglePayTransactionsBridge,
        val analytics: SuperappAnalyticsBridge,
        val internalUi: SuperappInternalUiBridge,
        val links: SuperappLinksBridge,
        val svgQr: SuperappSvgQrBridge,
        val location: SuperappLocationBridge,
        val ad: SuperappAdBridge,
        val shortcut: SuperappShortcutBridge,
        val lottie: SuperappLottieBridge,
        val purchases: SuperappPurchasesBridge,
        val accountManager: SuperappAccountManagerBridge
    )

    /** Optional features the host switches on after start. */
    class FeaturesBridges(
        val browserFeatures: SuperappBrowserFeatures? = null
    )

    @Volatile
    private var configValue: SuperappConfig? = null

    val config: SuperappConfig
        get() = checkNotNull(configValue) { "SuperappKit is not initialized" }

    @JvmStatic
    fun isInitialized(): Boolean = configValue != null

    @JvmStatic
    fun init(config: SuperappConfig, bridges: BridgesCore, externalBridges: ExternalBridges) {
        SuperappBridges.init(bridges, externalBridges)
        SuperappApiCore.init(config)
        SuperappBrowserCore.init(config.appContext, config)
        externalBridges.analytics.initialize(config.appContext)
        configValue = config
    }

    @JvmStatic
    fun initFeatures(bridges: FeaturesBridges) {
        SuperappBridges.initFeatures(bridges)
    }

    /** Forgets what mini apps stored in the web view: local storage and the platform's page cache. */
    @JvmStatic
    fun clearWebCache() {
        runCatching { WebStorage.getInstance().deleteAllData() }
        SuperappBrowserCore.clearCache()
    }
}
