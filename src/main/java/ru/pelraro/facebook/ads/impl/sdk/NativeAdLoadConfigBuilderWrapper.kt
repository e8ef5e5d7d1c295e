/*
 * Wraps the SDK's load config builder so the listener and bid can be set through the interface.
 * Each setter changes the underlying builder and returns this wrapper for chaining.
 */
package ru.pelraro.facebook.ads.impl.sdk

import com.facebook.ads.NativeAdBase
import ru.pelraro.facebook.ads.sdk.FbAdListener
import ru.pelraro.facebook.ads.sdk.FbNativeAdBase

internal class NativeAdLoadConfigBuilderWrapper(
    private val builder: NativeAdBase.NativeAdLoadConfigBuilder
) : FbNativeAdBase.NativeAdLoadConfigBuilder {
    override fun withAdListener(adListener: FbAdListener): FbNativeAdBase.NativeAdLoadConfigBuilder {
        // Each call gives the SDK builder a new delegate around the FbAdListener.
        builder.withAdListener(NativeAdListenerDelegate(adListener))
        return this
    }

    override fun withBid(bid: String): FbNativeAdBase.NativeAdLoadConfigBuilder {
        builder.withBid(bid)
        return this
    }

    override fun build(): FbNativeAdBase.NativeLoadAdConfig {
        // The result is a NativeLoadAdConfigWrapper, which loadAd can unwrap.
        return NativeLoadAdConfigWrapper(builder.build())
    }
}
