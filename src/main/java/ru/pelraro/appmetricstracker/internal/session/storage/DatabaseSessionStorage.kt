/*
 * Wraps the metric DAO as storage keyed by metric id, turning entity rows into id-to-params maps
 * and pairs. The database is built only on first use, through a replaceable builder function, so
 * constructing this class does no disk work.
 */
package ru.pelraro.appmetricstracker.internal.session.storage

import android.content.Context
import androidx.room.Room
import ru.pelraro.appmetricstracker.internal.utils.MetricId

class DatabaseSessionStorage(
    private val context: Context,
    private val databaseBuilder: () -> AppTrackerDatabase = {
        Room.databaseBuilder(
            context,
            AppTrackerDatabase::class.java, "app_metrics"
        ).build()
    }
) {
    // The builder runs once on first access, and the DAO below is taken from that same instance.
    private val database by lazy(databaseBuilder)
    private val metricsDao by lazy { database.metricsDao() }

    fun findMetric(
        metricType: String,
        filter: (paramsJson: String) -> Boolean
    ): Pair<MetricId, String>? {
        // Scans rows in the map's insertion order and returns the first whose params pass the
        // filter, or null.
        return loadMetrics(metricType).toList().firstOrNull { filter(it.second) }
    }

    fun loadMetrics(metricType: String): Map<MetricId, String> {
        return metricsDao.getMetricsByType(metricType).associate {
            it.metricId to it.params
        }
    }

    fun insertMetric(type: String, params: String): MetricId {
        return metricsDao.insert(AppMetricModel(type = type, params = params))
    }

    fun clearMetrics() = metricsDao.deleteAll()

    // A null list from the DAO becomes an empty set, and duplicate types collapse.
    fun getMetricTypes() = metricsDao.getMetricTypes()?.toSet() ?: setOf()

    fun updateMetric(metricId: MetricId, params: String) =
        metricsDao.updateParams(metricId, params)
}
