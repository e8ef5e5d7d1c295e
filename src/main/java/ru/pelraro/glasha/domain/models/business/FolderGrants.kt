/*
 * Holds the grants on one folder of one owner; the account may be null.
 */
package ru.pelraro.glasha.domain.models.business

import ru.pelraro.glasha.domain.enums.GrantsEnum

data class FolderGrants(
    val account: String?,
    val ownerEmail: String,
    val folderId: Long,
    val grants: Set<GrantsEnum>
)
