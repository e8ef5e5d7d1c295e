package ru.ok.tracer

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the configurations the app hands to the tracer, one per feature.
 */
object Tracer {

    private val registered = ConcurrentHashMap<TracerFeature, TracerConfiguration>()

    val configurations: Map<TracerFeature, TracerConfiguration>
        @JvmName("configurationsValue") get() = getConfigurations()

    @JvmStatic
    fun getConfigurations(): Map<TracerFeature, TracerConfiguration> = HashMap(registered)

    /**
     * Registers the configurations; a later one replaces the earlier one of the same feature.
     */
    @JvmStatic
    fun d(vararg configurations: TracerConfiguration) {
        for (configuration in configurations) {
            registered[configuration.feature] = configuration
        }
    }
}
