/*
 * An ad loader strategy that requests nothing: loadAd ignores the id and the request and runs
 * onLoaded immediately on the calling thread.
 */
package ru.pelraro.ui.fragments.adapter

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import ru.pelraro.ads.GoogleAdLoaderStrategy

class DefaultLoaderStrategy: GoogleAdLoaderStrategy {
    override fun loadAd(id: String?, request: AdManagerAdRequest, onLoaded: Runnable) {
        onLoaded.run()
    }
}
