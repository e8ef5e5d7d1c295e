/*
 * Holds a mail folder's integer id and name as a kotlinx-serializable data record.
 */
package ru.pelraro.search.metasearch.data.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class MailFolderDto(
    val id: Int,
    val name: String,
)
