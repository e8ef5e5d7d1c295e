/*
 * Holds the geo services host setting, which the endpoint URL builder reads.
 */
package com.vk.superapp.api.dto.geo

object GeoServicesConfig {

    /**
     * Starts on the demo host; apiKey is null until a Production host with a key is set.
     */
    var host: Host = Host.Demo

    val apiKey
        get() = (host as? Host.Production)?.apiKey

    sealed class Host(val host: String) {

        object Demo : Host(host = "demo.maps.pelraro.ru")

        data class Production(val apiKey: String) : Host(host = "maps.pelraro.ru")

    }

}
