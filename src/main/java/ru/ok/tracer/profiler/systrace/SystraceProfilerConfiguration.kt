package ru.ok.tracer.profiler.systrace

import ru.ok.tracer.Condition
import ru.ok.tracer.TracerConfiguration
import ru.ok.tracer.TracerFeature

object FeatureSystraceProfiler : TracerFeature("SYSTRACE_PROFILER")

class SystraceProfilerConfiguration private constructor(
    val isEnabled: Boolean,
    val interval: Number,
    val conditions: List<Condition>
) : TracerConfiguration {

    override val feature: TracerFeature get() = FeatureSystraceProfiler

    override val configMap: Map<String, Any?>
        get() = mapOf("enabled" to isEnabled, "interval" to interval)

    class Builder {
        private var enabled = false
        private var interval: Number = 0
        private var conditions: List<Condition> = emptyList()

        fun i(enabled: Boolean) = apply { this.enabled = enabled }

        fun g(interval: Number) = apply { this.interval = interval }

        fun a(conditions: List<Condition>) = apply { this.conditions = conditions }

        fun b() = SystraceProfilerConfiguration(enabled, interval, conditions)
    }
}
