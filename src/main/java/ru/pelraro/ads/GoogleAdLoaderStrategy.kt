/*
 * Declares loading an ad by nullable id with an AdManagerAdRequest and a Runnable.
 */
package ru.pelraro.ads

import com.google.android.gms.ads.admanager.AdManagerAdRequest

interface GoogleAdLoaderStrategy {
    fun loadAd(id: String?, request: AdManagerAdRequest, onLoaded: Runnable)
}
