package ru.pelraro.ui.fragments.adapter.ad

import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * Builds the Google Ad Manager request of a folder banner with the custom targeting pairs from
 * the ads settings. Use: `AdRequestFactory.Builder.build().setParams(pairs).build().build()`.
 */
class AdRequestFactory private constructor(private val params: List<Pair<String, String>>) {

    /** A fresh request with every pair set as custom targeting (a repeated key keeps the last value). */
    fun build(): AdManagerAdRequest {
        val builder = AdManagerAdRequest.Builder()
        params.forEach { (key, value) -> builder.addCustomTargeting(key, value) }
        return builder.build()
    }

    class Builder private constructor() {

        private var params: List<Pair<String, String>> = emptyList()

        fun setParams(params: List<Pair<String, String>>): Builder = apply { this.params = params }

        fun build(): AdRequestFactory = AdRequestFactory(params)

        companion object {
            fun build(): Builder = Builder()
        }
    }
}
