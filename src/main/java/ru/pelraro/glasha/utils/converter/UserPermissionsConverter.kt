/*
 * Lets Room keep a List<UserPermissionsEnum> as Gson JSON text, reading a null or empty column
 * back as an empty list instead of parsing it.
 */
package ru.pelraro.glasha.utils.converter

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import ru.pelraro.glasha.domain.enums.UserPermissionsEnum

class UserPermissionsConverter {

    private val permissionsType: Type = object : TypeToken<List<UserPermissionsEnum>>() {
    }.type

    @TypeConverter
    fun jsonToPermissions(jsonGrants: String?): List<UserPermissionsEnum> {
        return if (jsonGrants.isNullOrEmpty()) {
            emptyList()
        } else {
            Gson().fromJson(jsonGrants, permissionsType)
        }
    }

    @TypeConverter
    fun permissionsToJson(permissions: List<UserPermissionsEnum>): String {
        // An empty list is written by Gson as an empty JSON array, not as an empty string.
        return Gson().toJson(permissions, permissionsType)
    }
}
