/*
 * Holds a built SDK load config behind the interface so NativeAdBaseWrapper.loadAd can unwrap it.
 * A config made any other way makes that unwrap throw.
 */
package ru.pelraro.facebook.ads.impl.sdk

import com.facebook.ads.NativeAdBase
import ru.pelraro.facebook.ads.impl.FbEntityWrapper
import ru.pelraro.facebook.ads.sdk.FbNativeAdBase

internal class NativeLoadAdConfigWrapper(
    private val config: NativeAdBase.NativeLoadAdConfig
) : FbNativeAdBase.NativeLoadAdConfig, FbEntityWrapper<NativeAdBase.NativeLoadAdConfig> {
    override fun unwrap(): NativeAdBase.NativeLoadAdConfig {
        return config
    }
}
