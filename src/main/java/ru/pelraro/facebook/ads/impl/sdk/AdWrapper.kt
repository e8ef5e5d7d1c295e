/*
 * Wraps an SDK Ad for listener callbacks. The wrap extension builds a new wrapper on every call.
 */
package ru.pelraro.facebook.ads.impl.sdk

import com.facebook.ads.Ad
import ru.pelraro.facebook.ads.impl.FbEntityWrapper
import ru.pelraro.facebook.ads.sdk.FbAd

internal class AdWrapper(
    private val ad: Ad
): FbAd, FbEntityWrapper<Ad> {
    override fun unwrap(): Ad {
        return ad
    }
}

internal fun Ad.wrap() = AdWrapper(this)
