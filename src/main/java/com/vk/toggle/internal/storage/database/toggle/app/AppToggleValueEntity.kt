/*
 * Defines the app_values table, where ToggleValue's fields are stored as columns beside id and the
 * unique index allows one row per name within a storageName.
 */
package com.vk.toggle.internal.storage.database.toggle.app

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.vk.toggle.internal.storage.database.toggle.ToggleValue

@Entity(tableName = AppToggleValueEntity.TABLE_APP_VALUES, indices = [Index(value = ["name", "storageName"], unique = true)])
internal data class AppToggleValueEntity(
        @PrimaryKey @ColumnInfo val id: Long,
        @Embedded val toggleValue: ToggleValue
) {

    companion object {
        /**
         * Every query in AppToggleValueDao uses this name.
         */
        const val TABLE_APP_VALUES = "app_values"
    }
}
