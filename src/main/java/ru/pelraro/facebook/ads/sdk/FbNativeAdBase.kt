/*
 * Common native-ad contract: get a builder from buildLoadAdConfig, add a listener and bid, build
 * it, then pass the config to loadAd; the ad's text fields may be null.
 */
package ru.pelraro.facebook.ads.sdk

interface FbNativeAdBase {
    interface NativeAdLoadConfigBuilder {
        fun withAdListener(adListener: FbAdListener): NativeAdLoadConfigBuilder
        fun withBid(bid: String): NativeAdLoadConfigBuilder
        fun build(): NativeLoadAdConfig
    }

    interface NativeLoadAdConfig
    interface Image
    fun loadAd(loadAdConfig: NativeLoadAdConfig)
    fun buildLoadAdConfig(): NativeAdLoadConfigBuilder

    val adHeadline: String?

    val adCallToAction: String?

    val adBodyText: String?

    val isAdLoaded: Boolean
    override fun toString(): String
}
