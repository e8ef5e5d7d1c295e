/*
 * Maps one row of a Room table; the caller must supply a unique id because it is not generated,
 * and only account and displayName may be null.
 */
package ru.pelraro.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SocialEntity(
        @ColumnInfo
        @PrimaryKey
        val id: Long,

        @ColumnInfo
        val type: String,

        @ColumnInfo
        val account: String?,

        @ColumnInfo
        val displayName: String?,

        @ColumnInfo
        val contactId: Long
) {
    companion object
}
