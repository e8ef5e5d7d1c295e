/*
 * Wraps an SDK NativeAdLayout so it can pass through the interface and be unwrapped when an ad
 * options view is created.
 */
package ru.pelraro.facebook.ads.impl.sdk

import com.facebook.ads.NativeAdLayout
import ru.pelraro.facebook.ads.impl.FbEntityWrapper
import ru.pelraro.facebook.ads.sdk.FbNativeAdLayoutHolder

internal class NativeAdLayoutHolder(
    private val layout: NativeAdLayout
) : FbNativeAdLayoutHolder, FbEntityWrapper<NativeAdLayout> {
    override fun unwrap(): NativeAdLayout = layout
}
