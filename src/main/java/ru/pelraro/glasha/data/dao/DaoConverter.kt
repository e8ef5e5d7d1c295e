package ru.pelraro.glasha.data.dao

import androidx.room.TypeConverter
import ru.pelraro.glasha.domain.enums.UserPermissionsEnum
import ru.pelraro.glasha.domain.models.business.SystemFolder
import ru.pelraro.glasha.utils.converter.SystemFoldersConverter
import ru.pelraro.glasha.utils.converter.UserPermissionsConverter

/**
 * The converters of the grants queries' user columns (permissions and system folders), which the
 * DAOs read into GrantsModel.
 */
class DaoConverter {
    private val permissionsConverter = UserPermissionsConverter()
    private val foldersConverter = SystemFoldersConverter()

    @TypeConverter
    fun jsonToPermissions(json: String?): List<UserPermissionsEnum> = permissionsConverter.jsonToPermissions(json)

    @TypeConverter
    fun permissionsToJson(permissions: List<UserPermissionsEnum>): String = permissionsConverter.permissionsToJson(permissions)

    @TypeConverter
    fun jsonToFolders(json: String?): List<SystemFolder> = foldersConverter.jsonToFolders(json)

    @TypeConverter
    fun foldersToJson(folders: List<SystemFolder>): String = foldersConverter.foldersToJson(folders)
}
