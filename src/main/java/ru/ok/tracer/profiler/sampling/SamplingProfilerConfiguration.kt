package ru.ok.tracer.profiler.sampling

import ru.ok.tracer.Condition
import ru.ok.tracer.TracerConfiguration
import ru.ok.tracer.TracerFeature

object FeatureSamplingProfiler : TracerFeature("SAMPLING_PROFILER")

class SamplingProfilerConfiguration private constructor(
    val isEnabled: Boolean,
    val interval: Number,
    val conditions: List<Condition>
) : TracerConfiguration {

    override val feature: TracerFeature get() = FeatureSamplingProfiler

    override val configMap: Map<String, Any?>
        get() = mapOf("enabled" to isEnabled, "interval" to interval)

    class Builder {
        private var enabled = false
        private var interval: Number = 0
        private var conditions: List<Condition> = emptyList()

        fun l(enabled: Boolean) = apply { this.enabled = enabled }

        fun j(interval: Number) = apply { this.interval = interval }

        fun a(conditions: List<Condition>) = apply { this.conditions = conditions }

        fun b() = SamplingProfilerConfiguration(enabled, interval, conditions)
    }
}
