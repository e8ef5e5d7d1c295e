/*
 * Lets Room store a List<GrantsEnum> column as Gson JSON text and rebuild the list when the row is
 * read.
 */
package ru.pelraro.glasha.utils.converter

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import ru.pelraro.glasha.domain.enums.GrantsEnum

class FolderGrantsConverter {
    /**
     * TypeToken keeps the generic element type, which a plain List class would lose to erasure.
     */
    private val grantsType: Type = object : TypeToken<List<GrantsEnum>>() {}.type

    @TypeConverter
    fun grantsToJson(grants: List<GrantsEnum>): String {
        return Gson().toJson(grants, grantsType)
    }

    @TypeConverter
    fun jsonToGrants(jsonGrants: String): List<GrantsEnum> {
        return Gson().fromJson(jsonGrants, grantsType)
    }
}
