package ru.pelraro.util.push

/**
 * A push telling that a mail was moved to another folder.
 */
data class MovePush(
    val msgId: String,
    val profileId: String,
    val folderTo: Long
)
