/*
 * Room DAO that inserts one banner row and returns its new row id.
 */
package ru.pelraro.ads.model.source.local.dao

import androidx.room.Dao
import androidx.room.Insert
import ru.pelraro.ads.model.entity.AdBannerEntity

@Dao
interface AdBannerDao {

    @Insert
    suspend fun insertBanner(bannerEntity: AdBannerEntity): Long
}
