@file:JvmName("SuperappBridgesKt")

package com.vk.superapp.bridges

import com.vk.superapp.SuperappKitCommon
import com.vk.superapp.bridges.internal.SuperappInternalUiBridge

/** Where the platform's code finds the bridges the host gave [SuperappKitCommon.init]. */
object SuperappBridges {
    internal lateinit var core: SuperappKitCommon.BridgesCore
    internal lateinit var external: SuperappKitCommon.ExternalBridges
    internal var features: SuperappKitCommon.FeaturesBridges = SuperappKitCommon.FeaturesBridges()

    fun init(core: SuperappKitCommon.BridgesCore, external: SuperappKitCommon.ExternalBridges) {
        this.core = core
        this.external = external
    }

    fun initFeatures(features: SuperappKitCommon.FeaturesBridges) {
        this.features = features
    }
}

@get:JvmName("superappApiBridge")
val superappApi: SuperappApiBridge get() = SuperappBridges.external.api
fun getSuperappApi(): SuperappApiBridge = superappApi

@get:JvmName("superappUiRouterBridge")
val superappUiRouter: SuperappUiRouterBridge get() = SuperappBridges.core.uiRouter
fun getSuperappUiRouter(): SuperappUiRouterBridge = superappUiRouter

@get:JvmName("superappUiDesignBridge")
val superappUi: SuperappUiDesignBridge get() = SuperappBridges.core.uiDesign
fun getSuperappUi(): SuperappUiDesignBridge = superappUi

@get:JvmName("superappImageBridge")
val superappImage: SuperappUiImageBridge get() = SuperappBridges.core.ui
fun getSuperappImage(): SuperappUiImageBridge = superappImage

@get:JvmName("superappAuthBridge")
val superappAuth: SuperappAuthBridge get() = SuperappBridges.external.auth
fun getSuperappAuth(): SuperappAuthBridge = superappAuth

@get:JvmName("superappAnalyticsBridge")
val superappAnalytics: SuperappAnalyticsBridge get() = SuperappBridges.external.analytics
fun getSuperappAnalytics(): SuperappAnalyticsBridge = superappAnalytics

@get:JvmName("superappLinksBridgeValue")
val superappLinksBridge: SuperappLinksBridge get() = SuperappBridges.external.links
fun getSuperappLinksBridge(): SuperappLinksBridge = superappLinksBridge

val superappInternalUi: SuperappInternalUiBridge get() = SuperappBridges.external.internalUi
val superappAdBridge: SuperappAdBridge get() = SuperappBridges.external.ad
val superappLocationBridge: SuperappLocationBridge get() = SuperappBridges.external.location
val superappPurchasesBridge: SuperappPurchasesBridge get() = SuperappBridges.external.purchases
val superappLottieBridge: SuperappLottieBridge get() = SuperappBridges.external.lottie
val superappNotification: SuperappNotificationBridge? get() = SuperappBridges.core.ui as? SuperappNotificationBridge
val superappBrowserFeatures: SuperappBrowserFeatures? get() = SuperappBridges.features.browserFeatures
