/*
 * Lets Room store a List<SystemFolder> as Gson JSON text and read it back, with a null or empty
 * column read as an empty list.
 */
package ru.pelraro.glasha.utils.converter

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import ru.pelraro.glasha.domain.models.business.SystemFolder

class SystemFoldersConverter {

    private val foldersType: Type = object : TypeToken<List<SystemFolder>>() {
    }.type

    @TypeConverter
    fun jsonToFolders(jsonFolders: String?): List<SystemFolder> {
        // Both null and "" return early here, so Gson is not asked to parse them.
        return if (jsonFolders.isNullOrEmpty()) {
            emptyList()
        } else {
            Gson().fromJson(jsonFolders, foldersType)
        }
    }

    @TypeConverter
    fun foldersToJson(folders: List<SystemFolder>): String {
        return Gson().toJson(folders, foldersType)
    }
}
