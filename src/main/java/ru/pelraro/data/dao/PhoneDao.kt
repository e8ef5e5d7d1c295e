package ru.pelraro.data.dao

import androidx.room.Dao
import ru.pelraro.data.entity.PhoneEntity

/**
 * Room DAO for phone entities; Room generates the BaseDao operations.
 */
@Dao
interface PhoneDao : BaseDao<PhoneEntity>
