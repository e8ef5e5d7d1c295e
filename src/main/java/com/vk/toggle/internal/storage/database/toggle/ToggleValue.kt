package com.vk.toggle.internal.storage.database.toggle

import androidx.room.ColumnInfo

/** One stored value of a toggle storage. */
data class ToggleValue(
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "value") val value: String,
    @ColumnInfo(name = "storageName") val storageName: String
)
