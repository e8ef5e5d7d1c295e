/*
 * Holds a message's local-change bitmask with its folder id and flagged and unread state.
 */
package ru.pelraro.data.cmd.database

data class LocalChangesInfo(
    val localChangesBitmask: Int,
    val folderId: Long,
    val isFlagged: Boolean,
    val isUnread: Boolean
)
