/*
 * Room DAO that inserts one provider row and returns its new row id.
 */
package ru.pelraro.ads.model.source.local.dao

import androidx.room.Dao
import androidx.room.Insert
import ru.pelraro.ads.model.entity.AdProviderEntity

@Dao
interface AdProviderDao {

    @Insert
    suspend fun insertProvider(providerEntity: AdProviderEntity): Long
}
