/*
 * Maps the meta table, keeping ToggleValue's fields as columns next to id, with one row allowed
 * per name and storageName pair.
 */
package com.vk.toggle.internal.storage.database.toggle.meta

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.vk.toggle.internal.storage.database.toggle.ToggleValue

@Entity(tableName = MetaToggleEntity.TABLE_META, indices = [Index(value = ["name", "storageName"], unique = true)])
internal data class MetaToggleEntity (
        @PrimaryKey @ColumnInfo val id: Long,
        @Embedded val toggleValue: ToggleValue
) {

    companion object {
        /**
         * Used as the table name in every MetaToggleDao query.
         */
        const val TABLE_META = "meta"
    }
}
