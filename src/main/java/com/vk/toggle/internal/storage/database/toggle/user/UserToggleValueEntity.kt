/*
 * Declares the user_values table, which stores ToggleValue's fields as columns with an id key, and
 * whose unique index allows one value per name in each storageName.
 */
package com.vk.toggle.internal.storage.database.toggle.user

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.vk.toggle.internal.storage.database.toggle.ToggleValue

@Entity(tableName = UserToggleValueEntity.TABLE_USER_VALUES, indices = [Index(value = ["name", "storageName"], unique = true)])
internal data class UserToggleValueEntity (
        @PrimaryKey @ColumnInfo val id: Long,
        @Embedded val toggleValue: ToggleValue
) {

    companion object {
        /**
         * Every UserToggleValueDao query refers to this name.
         */
        const val TABLE_USER_VALUES = "user_values"
    }
}
