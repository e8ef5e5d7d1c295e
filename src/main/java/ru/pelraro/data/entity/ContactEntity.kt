/*
 * Defines the Room table for contacts. The table is named after the class, because no tableName is
 * given, and the caller-supplied id is the primary key.
 */
package ru.pelraro.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id has no autoGenerate, so each insert must supply a distinct id; email, priority and
 * account are the only non-null columns besides it.
 */
@Entity
data class ContactEntity(
    @ColumnInfo
    @PrimaryKey
    val id: Long,
    @ColumnInfo
    val email: String,
    @ColumnInfo
    val emailWords: String?,
    @ColumnInfo
    val name: String?,
    @ColumnInfo
    val lastName: String?,
    @ColumnInfo
    val nameWords: String?,
    @ColumnInfo
    val nick: String?,
    @ColumnInfo
    val priority: Int,
    @ColumnInfo
    val avatarUri: String?,
    @ColumnInfo
    val account: String,
    @ColumnInfo
    val gender: String?,
    @ColumnInfo
    val company: String?,
    @ColumnInfo
    val jobTitle: String?,
    @ColumnInfo
    val boss: String?,
    @ColumnInfo
    val address: String?,
    @ColumnInfo
    val comment: String?,
    @ColumnInfo
    val birthday: String?,
    @ColumnInfo
    val labels: String?,
    @ColumnInfo
    val serverId: String?
) {

    companion object
}
