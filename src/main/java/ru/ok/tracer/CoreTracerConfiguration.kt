/*
 * Holds the core tracer settings in a Builder whose nullable fields are read on every access, so
 * the getters apply defaults lazily. getInstance prefers a configuration already registered with
 * Tracer for FeatureCore and otherwise fills a fresh Builder from ConfigStorage. configMap exposes
 * the raw builder values under the same keys used to read ConfigStorage.
 */
package ru.ok.tracer

import ru.ok.tracer.utils.config.ConfigStorage

/**
 * The constructor is private, so instances come only from Builder.build(). The builder is kept by
 * reference, so later changes to its fields show through the getters.
 */
open class CoreTracerConfiguration private constructor(
    private val builder: Builder
) : TracerConfiguration {

    class Builder {
        var enabled: Boolean? = null
        var host: String? = null
        var statHost: String? = null
        var customAppKey: String? = null
        var debugUpload: Boolean? = null

        fun withDebugUpload(debugUpload: Boolean): Builder {
            this.debugUpload = debugUpload
            return this
        }

        fun build(): CoreTracerConfiguration {
            return CoreTracerConfiguration(this)
        }
    }

    companion object {
        fun getInstance(): CoreTracerConfiguration {
            // A registered entry of another type throws ClassCastException, and a null result
            // falls back to the stored values.
            return Tracer.getConfigurations()[FeatureCore] as CoreTracerConfiguration?
                ?: Builder().apply {
                    enabled = ConfigStorage.getBoolean(FeatureCore, "enabled")
                    host = ConfigStorage.getString(FeatureCore, "host")
                    customAppKey = ConfigStorage.getString(FeatureCore, "custom_app_key")
                    debugUpload = ConfigStorage.getBoolean(FeatureCore, "debug_upload")
                    statHost = ConfigStorage.getString(FeatureCore, "stat_host")
                }.build()
        }
    }

    val customAppKey: String?
        get() = builder.customAppKey

    val isDebugUpload: Boolean
        get() = builder.debugUpload ?: false

    /**
     * Falls back to a fixed default URL when no host is set, and statHost uses the same default.
     */
    val host: String
        get() = builder.host ?: "https://api-hprof.odkl.ru"

    val statHost: String
        get() = builder.statHost ?: "https://api-hprof.odkl.ru"

    override val feature: TracerFeature get() = FeatureCore

    /**
     * Unset builder fields appear here as null, not as the defaults the getters apply.
     */
    override val configMap: Map<String, Any?> get() {
        return mapOf(
            "enabled" to builder.enabled,
            "host" to builder.host,
            "custom_app_key" to builder.customAppKey,
            "debug_upload" to builder.debugUpload,
            "stat_host" to builder.statHost
        )
    }
}
