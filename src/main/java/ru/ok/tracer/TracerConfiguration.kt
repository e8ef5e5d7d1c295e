package ru.ok.tracer

/**
 * Settings of one tracer feature.
 */
interface TracerConfiguration {
    val feature: TracerFeature

    val configMap: Map<String, Any?>
}
