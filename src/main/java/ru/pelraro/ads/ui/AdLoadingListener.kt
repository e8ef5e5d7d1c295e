/*
 * Callbacks for ad loading, failure, display and load completion; fromCache defaults to false.
 */
package ru.pelraro.ads.ui

interface AdLoadingListener {
    fun onAdLoading(type: String)

    fun onAdFailed(reason: String)

    fun onAdShown(type: String)

    fun onAdLoaded(fromCache: Boolean = false)
}
