/*
 * Holds a folder list with optional folder grants and user grants, and gives it value semantics.
 * Equality, hash code and text form all cover the three fields, including the private user grants.
 */
package ru.pelraro.logic.cmd

import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.glasha.domain.models.business.FolderGrants
import ru.pelraro.glasha.domain.models.db.UserGrantsDbDto

class FolderContainer(
    val directoriesList: List<MailBoxFolder>,
    val folderGrantsList: List<FolderGrants>?,
    private val userGrants: List<UserGrantsDbDto>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FolderContainer) return false

        if (directoriesList != other.directoriesList) return false
        if (folderGrantsList != other.folderGrantsList) return false
        // Null and an empty list differ here: a container with userGrants null is unequal to one
        // with emptyList(), even when everything else matches.
        if (userGrants != other.userGrants) return false

        return true
    }

    override fun hashCode(): Int {
        var result = directoriesList.hashCode()
        result = 31 * result + (folderGrantsList?.hashCode() ?: 0)
        result = 31 * result + (userGrants?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FolderContainer(directoriesList=$directoriesList, folderGrantsList=$folderGrantsList, userGrants=$userGrants)"
    }
}
