package ru.pelraro.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert

/**
 * Room DAO for social entities; the annotations make Room generate the BaseDao operations.
 */
@Dao
interface SocialDao : BaseDao{
    @Insert
    override fun insertOrReplace(list: List<*>)

    @Delete
    override fun delete(list: List<*>)

    @Insert
    override fun insertOrReplace(data: Any)

    @Delete
    override fun delete(data: Any)
}
