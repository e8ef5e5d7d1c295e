/*
 * Contract for fetching banner JSON, either by default or with scheme-derived parameters, with the
 * outcome delivered through OnAdLoadedCallback as JSON text or an error.
 */
package ru.pelraro.ads.model.source.remote

import ru.pelraro.ads.model.AdProviderType

interface AdConfigProvider {

    fun loadDefaultBanners(onAdLoadedCallback: OnAdLoadedCallback, excludeBanners: List<Long>)

    fun loadBanners(onAdLoadedCallback: OnAdLoadedCallback, params: BannersParams, excludeBanners: List<Long>)

    interface OnAdLoadedCallback {

        fun onError()

        fun onJsonLoaded(json: String)
    }


    /**
     * AdRemoteSource fills these from the parsed omicron scheme.
     */
    data class BannersParams(
        val useHandleData: Boolean,
        val bannerTypes: Set<AdProviderType>,
        val stubsCount: Int,
        val bannersStatsCount: Int
    )
}
