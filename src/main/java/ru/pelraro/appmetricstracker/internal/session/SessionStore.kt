/*
 * Stores metrics through DatabaseSessionStorage and converts between their stored serialized form
 * and AppMetric objects, using serializers registered per metric class. restoreMetrics reads every
 * stored type through the matching serializer's key, wipes storage and sets the loaded flag. Until
 * that happens, saveMetric and updateSingleMetric return without doing anything and
 * findSingleMetric returns null. Writes run on the injected dispatcher, record the storage id in
 * the session editor, then call onMetricsUpdated.
 */
package ru.pelraro.appmetricstracker.internal.session

import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.AppMetricSerializer
import ru.pelraro.appmetricstracker.api.SerializerNotFoundException
import ru.pelraro.appmetricstracker.internal.session.storage.DatabaseSessionStorage

/**
 * Manages metrics DB storage and converts their DB representation to their object/model
 * representation.
 *
 * Registers metrics serializers that should be used for each metrics type
 */
class SessionStore(
    private val dispatcher: CoroutineDispatcher,
    private val sessionStorage: DatabaseSessionStorage,
    private val isDebugLogsEnabled: Boolean,
    private val onMetricsUpdated: () -> Unit
) {
    private var editor = SessionInfo.Editor()

    /**
     * Keyed by the metric's Java class, while storage identifies types by each serializer's key
     * string.
     */
    private val serializers = mutableMapOf<Class<*>, AppMetricSerializer<AppMetric>>()
    /**
     * Filled together with serializers by registerSerializer; saveMetric reads it with !!, so an
     * unregistered class throws there.
     */
    private val singletonFlags = mutableMapOf<Class<*>, Boolean>()

    /**
     * Set once by restoreMetrics and never reset; it gates every other read and write.
     */
    private val loaded = AtomicBoolean()

    private fun loadAllMetrics(): List<AppMetric> {
        return sessionStorage.getMetricTypes()
            .flatMap { type ->
                val serializersMap = serializers.values.associateBy { it.key }
                // A stored type with no registered serializer aborts the whole load, which is why
                // registration must come first.
                val serializer = serializersMap[type]
                    ?: throw SerializerNotFoundException("key \"$type\"")
                sessionStorage.loadMetrics(serializer.key).values
                    .map(serializer::deserialize)
            }
    }

    fun <T : AppMetric> registerSerializer(
        type: KClass<T>,
        serializer: AppMetricSerializer<T>,
        isSingleton: Boolean
    ) {
        // The unchecked cast lets one map hold every metric type; correctness depends on the class
        // and serializer matching.
        serializers[type.java] = serializer as AppMetricSerializer<AppMetric>
        singletonFlags[type.java] = isSingleton
    }

    fun <T : AppMetric> findSingleMetric(clazz: KClass<T>, filter: (T) -> Boolean): Pair<Long, T>? {
        if (!loaded.get()) return null

        val serializer = serializers[clazz.java]
            ?: throw SerializerNotFoundException(clazz.java.simpleName)

        // Each candidate row is deserialized to test the filter, and the matching row is
        // deserialized again for the result.
        return sessionStorage.findMetric(serializer.key) { serialized ->
            @Suppress("UNCHECKED_CAST")
            val metric = serializer.deserialize(serialized) as T
            filter(metric)
        }?.let { (id, serialized) ->
            @Suppress("UNCHECKED_CAST")
            Pair(id, serializer.deserialize(serialized) as T)
        }
    }

    private suspend fun <T> withStoreDispatcher(block: suspend CoroutineScope.() -> T): T {
        return withContext(dispatcher, block)
    }

    /**
     * Must be executed after all metrics serializers have been registered
     *
     * Loads stored metrics from DB and clears DB storage.
     * All newly added or updated metrics will instantly be added to DB storage
     */
    suspend fun restoreMetrics(): List<AppMetric> {
        return withStoreDispatcher {
            val cachedMetrics = loadAllMetrics()
            // Storage is cleared after reading, so restored metrics live only in the returned list
            // until saved again.
            sessionStorage.clearMetrics()
            // compareAndSet keeps repeated restores from changing the flag.
            loaded.compareAndSet(false, true)
            cachedMetrics
        }
    }

    suspend fun saveMetric(metric: AppMetric) {
        withStoreDispatcher {
            if (!loaded.get()) return@withStoreDispatcher

            val serializer = serializers[metric.javaClass]
                ?: throw SerializerNotFoundException(metric.javaClass.simpleName)

            val isSingleton = singletonFlags[metric.javaClass]!!
            // The filter accepts everything, so any stored metric of the same class counts.
            // Example: with an existing row id 5, a singleton is updated in place and keeps id 5,
            // while a non-singleton gets a new row.
            val metricId = when (val singleMetric = findSingleMetric(metric::class) { true }) {
                null -> {
                    val metricSerialized = serializer.serialize(metric)
                    if (isDebugLogsEnabled) Log.d(
                        "AppMetricsTracker",
                        "${serializer.key} >> $metricSerialized"
                    )
                    sessionStorage.insertMetric(serializer.key, metricSerialized)
                }
                else -> {
                    if (isSingleton) {
                        // updateSingleMetric also calls editor.putMetric and onMetricsUpdated, so
                        // both run again below on this path.
                        updateSingleMetric(singleMetric.first, metric)
                        singleMetric.first
                    } else {
                        val metricSerialized = serializer.serialize(metric)
                        if (isDebugLogsEnabled) Log.d(
                            "AppMetricsTracker",
                            "${serializer.key} >> $metricSerialized"
                        )
                        sessionStorage.insertMetric(serializer.key, metricSerialized)
                    }
                }
            }

            // metricId is either the newly inserted row id or the existing singleton's id.
            editor.putMetric(metricId, metric, isSingleton)

            onMetricsUpdated()
        }
    }

    suspend fun <T : AppMetric> updateSingleMetric(metricId: Long, metric: T) {
        withStoreDispatcher {
            if (!loaded.get()) return@withStoreDispatcher

            val serializer = serializers[metric.javaClass]
                ?: throw SerializerNotFoundException(metric.javaClass.simpleName)

            val updatedMetric = serializer.serialize(metric)
            // Overwrites the row by id without checking that it belongs to this metric's type.
            sessionStorage.updateMetric(metricId, updatedMetric)
            editor.putMetric(metricId, metric)
            onMetricsUpdated()
        }
    }
}
