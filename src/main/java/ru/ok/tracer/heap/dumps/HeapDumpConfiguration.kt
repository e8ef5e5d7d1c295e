package ru.ok.tracer.heap.dumps

import ru.ok.tracer.Tracer
import ru.ok.tracer.TracerConfiguration
import ru.ok.tracer.TracerFeature
import ru.ok.tracer.utils.config.ConfigStorage

/**
 * Every value reads through the builder, so unset fields fall back to the defaults below.
 */
open class HeapDumpConfiguration private constructor(
    private val builder: Builder
) : TracerConfiguration {

    override val feature: TracerFeature
        get() = FeatureHeapDump

    /**
     * Keys here must match those read by loadConfiguration from ConfigStorage.
     */
    override val configMap: Map<String, Any?>
        get() = mapOf<String, Any?>(
            "enabled" to builder.enabled,
            "probability" to builder.probability,
            "interesting.size.bytes" to builder.interestingSizeBytes
        )

    companion object {

        /**
         * Default minimal size of a heap dump that is considered interesting.
         * Currently 100 Mb
         */
        private const val DEFAULT_INTERESTING_SIZE_BYTES = 100 * 1024 * 1024L

        /**
         * Default probability for JVM OOM errors is 0
         */
        private const val DEFAULT_PROBABILITY_FOR_OOMS = 0L

        /**
         * Loads [HeapDumpConfiguration] for [FeatureHeapDump],
         * if config is present in [Tracer], then returns it,
         * else it is built from values stored in [ConfigStorage]
         */
        fun loadConfiguration(): HeapDumpConfiguration {
            // A configuration registered in Tracer wins over stored values.
            val featureConfig = Tracer.configurations
            val config = featureConfig[FeatureHeapDump]
            return if (config != null) {
                // Throws ClassCastException if another configuration type was registered for this
                // feature.
                config as HeapDumpConfiguration
            } else {
                // Missing stored values stay null here and resolve to defaults in the getters.
                Builder().apply {
                    enabled = ConfigStorage.getBoolean(FeatureHeapDump, "enabled")
                    probability = ConfigStorage.getLong(FeatureHeapDump, "probability")
                    interestingSizeBytes = ConfigStorage.getLong(FeatureHeapDump, "interesting.size.bytes")
                }.build()
            }
        }
    }

    /**
     * Off unless explicitly enabled.
     */
    val isEnabled: Boolean
        get() = builder.enabled ?: false

    /**
     * Heap dumps < [interestingSizeBytes] are not considered as interesting,
     * will be deleted and won't get uploaded.
     * Heap dumps >= [interestingSizeBytes] will be uploaded for deeper analysis.
     */
    val interestingSizeBytes: Long
        get() = builder.interestingSizeBytes ?: DEFAULT_INTERESTING_SIZE_BYTES

    /**
     * Passed to isSampled; the default of 0 means OOM dumps are sampled only when a value is
     * configured.
     */
    val probability: Long
        get() = builder.probability ?: DEFAULT_PROBABILITY_FOR_OOMS

    /**
     * Fields stay nullable so "not set" differs from an explicit value.
     */
    class Builder {

        var enabled: Boolean? = null
        var probability: Long? = null
        var interestingSizeBytes: Long? = null

        fun setEnabled(enabled: Boolean): Builder {
            this.enabled = enabled
            return this
        }

        fun setProbability(probability: Long): Builder {
            this.probability = probability
            return this
        }

        fun build(): HeapDumpConfiguration = HeapDumpConfiguration(this)
    }
}
