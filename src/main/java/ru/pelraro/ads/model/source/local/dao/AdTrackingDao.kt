/*
 * Room DAO for tracking URL rows, with a batch insert and a delete and update of single rows.
 */
package ru.pelraro.ads.model.source.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import ru.pelraro.ads.model.entity.AdTrackingUrlEntity

@Dao
interface AdTrackingDao {

    @Insert
    suspend fun insertTrackingUrls(statistics: List<AdTrackingUrlEntity>)

    /**
     * Room finds the row to remove by the entity's primary key.
     */
    @Delete
    suspend fun deleteTrackingUrl(entity: AdTrackingUrlEntity)

    /**
     * Room overwrites the stored row whose primary key matches the entity.
     */
    @Update
    suspend fun updateTrackingUrl(trackingUrl: AdTrackingUrlEntity)

    @Query("")
    suspend fun getTrackingUrls(): List<AdTrackingUrlEntity>
}
