/*
 * Room DAO for UserGrantsDbDto rows whose operations all come from BaseDao, with the same
 * converters as FolderGrantsDao.
 */
package ru.pelraro.glasha.data.dao

import androidx.room.Dao
import androidx.room.TypeConverters
import ru.pelraro.data.dao.BaseDao
import ru.pelraro.glasha.utils.converter.FolderGrantsConverter
import ru.pelraro.glasha.domain.models.db.UserGrantsDbDto

@TypeConverters(value = [DaoConverter::class, FolderGrantsConverter::class])
@Dao
interface UserGrantsDao : BaseDao<UserGrantsDbDto>
