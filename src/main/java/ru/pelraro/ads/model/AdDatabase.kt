/*
 * Room database holding the five ad entity tables at schema version 2, with an automatic 1-to-2
 * migration whose From1To2 spec drops provider_uid from ad_statistic. getDatabase lazily builds
 * one process-wide instance stored in the ad_database file, and callers reach every DAO through
 * that instance.
 */
package ru.pelraro.ads.model

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.DeleteColumn
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import ru.pelraro.ads.model.entity.AdBannerEntity
import ru.pelraro.ads.model.entity.AdConfigEntity
import ru.pelraro.ads.model.entity.AdProviderEntity
import ru.pelraro.ads.model.entity.AdStatisticEntity
import ru.pelraro.ads.model.entity.AdTrackingUrlEntity
import ru.pelraro.ads.model.source.local.dao.AdBannerDao
import ru.pelraro.ads.model.source.local.dao.AdConfigDao
import ru.pelraro.ads.model.source.local.dao.AdProviderDao
import ru.pelraro.ads.model.source.local.dao.AdStatisticDao
import ru.pelraro.ads.model.source.local.dao.AdTrackingDao

@Database(
    entities = [
        AdConfigEntity::class,
        AdBannerEntity::class,
        AdProviderEntity::class,
        AdStatisticEntity::class,
        AdTrackingUrlEntity::class
    ],
    version = 2,
    autoMigrations = [
        AutoMigration(
            from = 1,
            to = 2,
            spec = AdDatabase.From1To2::class
        )
    ]
)
abstract class AdDatabase : RoomDatabase() {

    abstract fun adConfigDao(): AdConfigDao
    abstract fun adBannerDao(): AdBannerDao
    abstract fun adProviderDao(): AdProviderDao
    abstract fun adStatisticDao(): AdStatisticDao
    abstract fun adTrackingDao(): AdTrackingDao

    /**
     * Tells the 1-to-2 auto migration that this column was deleted from ad_statistic, rather than
     * leaving Room to choose between a deletion and a rename.
     */
    @DeleteColumn(
        tableName = "ad_statistic",
        columnName = "provider_uid"
    )
    class From1To2 : AutoMigrationSpec

    companion object {

        /**
         * Volatile so that a database built on one thread is seen by other threads without taking
         * the lock.
         */
        @Volatile
        private var Instance: AdDatabase? = null

        fun getDatabase(context: Context): AdDatabase {
            return Instance ?: synchronized(this) {
                // Uses the application context so the singleton does not keep an Activity alive;
                // the builder adds no migrations beyond the auto migration declared above.
                Room.databaseBuilder(context.applicationContext, AdDatabase::class.java, "ad_database")
                    .build()
                    .also { Instance = it }
            }
        }
    }
}
