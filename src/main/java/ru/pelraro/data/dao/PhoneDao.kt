package ru.pelraro.data.dao

import androidx.room.Dao

@Dao
interface PhoneDao : BaseDao<Any>
