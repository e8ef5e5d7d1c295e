/*
 * Room database with the single metric table at schema version one, handing out the metric DAO.
 */
package ru.pelraro.appmetricstracker.internal.session.storage

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [AppMetricModel::class],
    version = 1,
    exportSchema = true
)
abstract class AppTrackerDatabase : RoomDatabase() {
    abstract fun metricsDao(): MetricsDao
}
