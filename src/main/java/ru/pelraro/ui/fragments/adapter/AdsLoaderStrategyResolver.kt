package ru.pelraro.ui.fragments.adapter

import android.content.Context
import ru.pelraro.ads.GoogleAdLoaderStrategy

/**
 * Picks how Google ads are loaded. No ad is requested: the loading finishes at once without one.
 */
object AdsLoaderStrategyResolver {

    @JvmStatic
    fun createStrategy(context: Context): GoogleAdLoaderStrategy = DefaultLoaderStrategy()
}
