/*
 * Groups a folder's grants, its system folders and the user's permissions; every field has a
 * default, so the no-argument constructor works.
 */
package ru.pelraro.glasha.domain.models.business

import ru.pelraro.glasha.domain.enums.GrantsEnum
import ru.pelraro.glasha.domain.enums.UserPermissionsEnum

data class GrantsModel(
    val folderId: Long = 0L,
    val owner: String = "",
    val grants: List<GrantsEnum> = emptyList(),
    val systemFolders: List<SystemFolder> = emptyList(),
    val permissions: List<UserPermissionsEnum> = emptyList()
)
