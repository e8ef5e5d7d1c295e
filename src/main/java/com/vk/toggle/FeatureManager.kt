package com.vk.toggle

import io.reactivex.rxjava3.core.Observable

/** Feature toggles: each has a key, an on/off state and an optional value. */
interface FeatureManager {

    fun getFeature(key: String): Toggle?

    data class Toggle(
        val key: String,
        val enable: Boolean = false,
        val value: String? = null
    )

    /** The toggles of one server version. */
    data class SupportedToggles(
        val version: Int,
        val toggles: List<Toggle>
    )

    /** Where new toggle states come from (the server, or a source wrapping it). */
    interface FeatureUpdateSource {
        fun getUpdates(features: SupportedToggles): Observable<SupportedToggles>

        /** Forgets what the source kept between updates. */
        fun reset() = Unit
    }
}
