/*
 * Base wrapper for SDK native ads that forwards text fields, load state and loading to the SDK
 * object. Loading takes a config built through buildLoadAdConfig, whose builder wraps the SDK
 * builder. loadAd unwraps that config again with requireEntity, so a config from anywhere else
 * throws IllegalArgumentException. Subclasses fix the SDK type T that unwrap returns.
 */
package ru.pelraro.facebook.ads.impl.sdk

import com.facebook.ads.NativeAdBase
import ru.pelraro.facebook.ads.impl.FbEntityWrapper
import ru.pelraro.facebook.ads.impl.requireEntity
import ru.pelraro.facebook.ads.sdk.FbNativeAdBase

internal abstract class NativeAdBaseWrapper<T: NativeAdBase>(
    private val nativeAdBase: T
) : FbNativeAdBase, FbEntityWrapper<T>{
    override fun loadAd(loadAdConfig: FbNativeAdBase.NativeLoadAdConfig) {
        nativeAdBase.loadAd(loadAdConfig.requireEntity<NativeAdBase.NativeLoadAdConfig>())
    }

    /**
     * The text getters may return null, for example before an ad has loaded.
     */
    override val adBodyText: String? get() {
        return nativeAdBase.getAdBodyText()
    }

    override val adCallToAction: String? get() {
        return nativeAdBase.getAdCallToAction()
    }

    override val adHeadline: String? get() {
        return nativeAdBase.getAdHeadline()
    }

    override val isAdLoaded: Boolean get() {
        return nativeAdBase.isAdLoaded()
    }

    /**
     * Each call wraps a fresh SDK builder so the listener and bid can be set through the
     * interface.
     */
    override fun buildLoadAdConfig(): FbNativeAdBase.NativeAdLoadConfigBuilder {
        return NativeAdLoadConfigBuilderWrapper(nativeAdBase.buildLoadAdConfig())
    }

    /**
     * Delegates so that logs show the SDK object.
     */
    override fun toString(): String {
        return nativeAdBase.toString()
    }

    override fun unwrap(): T {
        return nativeAdBase
    }
}
