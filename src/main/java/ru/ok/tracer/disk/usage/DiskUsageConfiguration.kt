package ru.ok.tracer.disk.usage

import ru.ok.tracer.TracerConfiguration
import ru.ok.tracer.TracerFeature

object FeatureDiskUsage : TracerFeature("DISK_USAGE")

class DiskUsageConfiguration private constructor(
    val isEnabled: Boolean,
    val paths: List<String>,
    val threshold: Number,
    val sizeLimit: Number
) : TracerConfiguration {

    override val feature: TracerFeature get() = FeatureDiskUsage

    override val configMap: Map<String, Any?>
        get() = mapOf("enabled" to isEnabled, "threshold" to threshold, "size_limit" to sizeLimit)

    class Builder {
        private var enabled = false
        private var paths: List<String> = emptyList()
        private var threshold: Number = 0
        private var sizeLimit: Number = 0

        fun g(enabled: Boolean) = apply { this.enabled = enabled }

        fun i(vararg paths: String) = apply { this.paths = paths.toList() }

        fun k(threshold: Number) = apply { this.threshold = threshold }

        fun m(sizeLimit: Number) = apply { this.sizeLimit = sizeLimit }

        fun a() = DiskUsageConfiguration(enabled, paths, threshold, sizeLimit)
    }
}
