package ru.ok.tracer.utils.config

import ru.ok.tracer.Tracer
import ru.ok.tracer.TracerFeature

/**
 * Settings of the tracer features, read from the configurations handed to the tracer.
 */
object ConfigStorage {

    private fun value(feature: TracerFeature, key: String): Any? = Tracer.getConfigurations()[feature]?.configMap?.get(key)

    @JvmStatic
    fun getBoolean(feature: TracerFeature, key: String): Boolean? = value(feature, key) as? Boolean

    @JvmStatic
    fun getLong(feature: TracerFeature, key: String): Long? = (value(feature, key) as? Number)?.toLong()

    @JvmStatic
    fun getString(feature: TracerFeature, key: String): String? = value(feature, key) as? String

    /**
     * Samples are never uploaded: the tracer's server is outside this build.
     */
    @JvmStatic
    fun isUploadAllowed(feature: TracerFeature): Boolean = false
}
