/*
 * Native ad wrapper that adds nothing beyond the base class's forwarding.
 */
package ru.pelraro.facebook.ads.impl.sdk

import com.facebook.ads.NativeAd
import ru.pelraro.facebook.ads.sdk.FbNativeAd

internal class NativeAdWrapper(nativeAd: NativeAd) : NativeAdBaseWrapper<NativeAd>(nativeAd), FbNativeAd
