package ru.pelraro.data.dao

import androidx.room.Dao
import ru.pelraro.data.entity.SocialEntity

/**
 * Room DAO for social entities; Room generates the BaseDao operations.
 */
@Dao
interface SocialDao : BaseDao<SocialEntity>
