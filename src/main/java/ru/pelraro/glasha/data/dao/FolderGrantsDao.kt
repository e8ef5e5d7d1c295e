package ru.pelraro.glasha.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.TypeConverters
import ru.pelraro.data.dao.BaseDao
import ru.pelraro.glasha.utils.converter.FolderGrantsConverter
import ru.pelraro.glasha.domain.models.business.GrantsModel
import ru.pelraro.glasha.domain.models.db.FolderGrantsDbDto

@TypeConverters(value = [DaoConverter::class, FolderGrantsConverter::class])
@Dao
interface FolderGrantsDao : BaseDao<FolderGrantsDbDto> {
    /**
     * Inner join on id, so folders that have no user_grants row produce no result.
     */
    @Query(
        """SELECT permissions, system_folders 
        FROM folders_grants, user_grants 
        WHERE user_grants.id = folders_grants.id 
         AND folders_grants.account = :account"""
    )
    /**
     * Room re-emits this LiveData whenever either joined table changes.
     */
    fun observeGrants(account: String): LiveData<List<GrantsModel>>

    /**
     * Same join as observeGrants with no account filter, so it returns rows for every account and
     * runs on the calling thread.
     */
    @Query(
        """SELECT permissions, system_folders 
        FROM folders_grants, user_grants 
        WHERE user_grants.id = folders_grants.id"""
    )
    fun getGrants(): List<GrantsModel>
}
