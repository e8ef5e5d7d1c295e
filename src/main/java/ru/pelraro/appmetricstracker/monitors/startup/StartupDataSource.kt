/*
 * Serializable enum naming where startup data came from, each with a lowercase name.
 */
package ru.pelraro.appmetricstracker.monitors.startup

import kotlinx.serialization.Serializable

@Serializable
enum class StartupDataSource(val sourceName: String) {
    CACHE("cache"),
    NETWORK("network"),
}
