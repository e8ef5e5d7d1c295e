/*
 * Callbacks for ad load, click, impression and error; only impression accepts a null ad.
 */
package ru.pelraro.facebook.ads.sdk

interface FbAdListener {
    fun onAdLoaded(ad: FbAd)

    fun onAdClicked(ad: FbAd)

    fun onAdImpression(ad: FbAd?)

    fun onAdError(ad: FbAd, error: FbAdError)
}
