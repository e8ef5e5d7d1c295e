/*
 * Room DAO that inserts a whole list of statistic rows in one call.
 */
package ru.pelraro.ads.model.source.local.dao

import androidx.room.Dao
import androidx.room.Insert
import ru.pelraro.ads.model.entity.AdStatisticEntity

@Dao
interface AdStatisticDao {

    @Insert
    suspend fun insertStatistics(statistics: List<AdStatisticEntity>)
}
