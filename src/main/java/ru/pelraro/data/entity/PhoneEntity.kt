/*
 * Room table of phone numbers, each tied to a contact through contactId, which
 * ContactWithIncludesEntity matches against ContactEntity.id.
 */
package ru.pelraro.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class PhoneEntity(
    @ColumnInfo
    @PrimaryKey
    val id: Long,
    @ColumnInfo
    val type: Int,
    @ColumnInfo
    val phoneNumber: String,
    @ColumnInfo
    val contactId: Long
) {
    companion object
}
