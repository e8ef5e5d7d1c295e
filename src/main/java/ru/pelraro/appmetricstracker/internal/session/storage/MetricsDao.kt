/*
 * Room DAO through which the session storage inserts, lists, reads by type, clears and updates
 * metric rows; Room generates its implementation.
 */
package ru.pelraro.appmetricstracker.internal.session.storage

import androidx.room.Dao
import ru.pelraro.appmetricstracker.internal.utils.MetricId
import ru.pelraro.appmetricstracker.internal.utils.MetricType
import androidx.room.Insert
import androidx.room.Query

@Dao
interface MetricsDao {
    /**
     * Returns the row id Room assigns to the inserted entity.
     */
    @Insert
    fun insert(session: AppMetricModel): MetricId

    @Query("")
    fun getMetricTypes(): List<MetricType>?

    @Query("")
    fun getMetricsByType(type: MetricType): List<AppMetricModel>

    @Query("")
    fun deleteAll()

    @Query("")
    fun updateParams(id: MetricId, params: String)
}
