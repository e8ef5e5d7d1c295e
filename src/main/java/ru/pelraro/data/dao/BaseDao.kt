/*
 * Room insert and delete operations shared by entity DAOs, each in single-item and list forms; on
 * a key conflict an insert skips that row instead of writing it.
 */
package ru.pelraro.data.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy

interface BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertOrReplace(item: T)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertOrReplace(items: List<T>)

    @Delete
    fun delete(item: T)

    @Delete
    fun delete(items: List<T>)
}
