package ru.pelraro.facebook.ads.impl.sdk

import com.facebook.ads.NativeAdBase
import ru.pelraro.facebook.ads.impl.FbEntityWrapper
import ru.pelraro.facebook.ads.impl.requireEntity
import ru.pelraro.facebook.ads.sdk.FbNativeAdBase

/**
 * Shared delegation for native ad types. T keeps the concrete SDK class for unwrap.
 */
internal abstract class NativeAdBaseWrapper<T: NativeAdBase>(
    private val nativeAdBase: T
) : FbNativeAdBase, FbEntityWrapper<T>{
    /**
     * The config must be one built by buildLoadAdConfig here; any other implementation throws
     * IllegalArgumentException.
     */
    override fun loadAd(loadAdConfig: FbNativeAdBase.NativeLoadAdConfig) {
        nativeAdBase.loadAd(loadAdConfig.requireEntity<NativeAdBase.NativeLoadAdConfig>())
    }

    override fun getAdBodyText(): String? {
        return nativeAdBase.getAdBodyText()
    }

    override fun getAdCallToAction(): String? {
        return nativeAdBase.getAdCallToAction()
    }

    override fun getAdHeadline(): String? {
        return nativeAdBase.getAdHeadline()
    }

    override fun isAdLoaded(): Boolean {
        return nativeAdBase.isAdLoaded()
    }

    /**
     * Returns a fresh builder wrapper around the SDK builder of this same ad.
     */
    override fun buildLoadAdConfig(): FbNativeAdBase.NativeAdLoadConfigBuilder {
        return NativeAdLoadConfigBuilderWrapper(nativeAdBase.buildLoadAdConfig())
    }

    /**
     * Delegates so logs show the SDK ad instead of the wrapper.
     */
    override fun toString(): String {
        return nativeAdBase.toString()
    }

    override fun unwrap(): T {
        return nativeAdBase
    }
}
