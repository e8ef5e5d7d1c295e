/*
 * Room DAO that reads each folder's grants joined with its user grants into GrantsModel rows. The
 * class-level type converters map the stored columns, and writes come from the BaseDao it extends.
 */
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
     * Left join on id, so a folder that has no user_grants row still gives a row, with no
     * permissions and system folders.
     */
    @Query(
        """SELECT grant.id AS folderId, grant.grants, grant.owner_email as owner, ug.system_folders as systemFolders, ug.permissions 
        FROM folders_grants AS grant LEFT JOIN user_grants AS ug ON grant.id = ug.id 
        WHERE grant.account = :account"""
    )
    fun observeGrants(account: String): LiveData<List<GrantsModel>>

    @Query(
        """SELECT grant.id AS folderId, grant.grants, grant.owner_email as owner, ug.system_folders as systemFolders, ug.permissions 
        FROM folders_grants AS grant LEFT JOIN user_grants AS ug ON grant.id = ug.id"""
    )
    /**
     * Uses the same join as observeGrants but has no account filter, so it returns rows for every
     * account. It returns a plain list rather than LiveData, so it runs once on the calling
     * thread.
     */
    fun getGrants(): List<GrantsModel>
}
