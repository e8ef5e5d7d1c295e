/*
 * Adapts the SDK's NativeAdListener callbacks to an FbAdListener, wrapping each Ad and AdError
 * first. A callback with a null ad is dropped without notifying the listener. An error callback
 * with a null error is dropped the same way.
 */
package ru.pelraro.facebook.ads.impl.sdk

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener
import ru.pelraro.facebook.ads.sdk.FbAdListener

internal class NativeAdListenerDelegate(
    private val listener: FbAdListener
): NativeAdListener {
    /**
     * Media download events are not forwarded to the listener.
     */
    override fun onMediaDownloaded(ad: Ad?) {

    }

    override fun onError(
        ad: Ad?,
        adError: AdError?
    ) {
        listener.onAdError(ad?.wrap() ?: return, AdErrorWrapper(adError ?: return))

    }

    override fun onAdLoaded(ad: Ad?) {
        listener.onAdLoaded(ad?.wrap() ?: return)
    }

    override fun onAdClicked(ad: Ad?) {
        listener.onAdClicked(ad?.wrap() ?: return)
    }

    override fun onLoggingImpression(ad: Ad?) {
        // The SDK's impression-logging callback is reported as onAdImpression.
        listener.onAdImpression(ad?.wrap() ?: return)
    }

}
