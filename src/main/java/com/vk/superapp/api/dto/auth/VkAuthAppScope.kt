/*
 * Holds one app permission scope, built from JSON by parse or from a Serializer stream by CREATOR,
 * and written back by serializeTo.
 */
package com.vk.superapp.api.dto.auth

import com.vk.core.serialize.Serializer
import kotlin.jvm.JvmField
import org.json.JSONException
import org.json.JSONObject

data class VkAuthAppScope(
    val name: String,
    val title: String,
    val description: String?
) : Serializer.StreamParcelableAdapter() {

    /**
     * Fields are written in the order createFromSerializer reads them, so changing one order
     * without the other misaligns every field.
     */
    override fun serializeTo(s: Serializer) {
        s.writeString(name)
        s.writeString(title)
        s.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<VkAuthAppScope> {

            override fun createFromSerializer(s: Serializer): VkAuthAppScope? {
                // name and title must be non-null in the stream, or !! throws
                // NullPointerException.
                val name = s.readString()!!
                val title = s.readString()!!
                val description = s.readString()
                return VkAuthAppScope(name, title, description)
            }

            override fun newArray(size: Int): Array<VkAuthAppScope?> = arrayOfNulls(size)
        }

        @Throws(JSONException::class)
        fun parse(json: JSONObject): VkAuthAppScope = with(json) {
            // A missing or blank description is stored as null, so a description of only spaces
            // becomes null.
            val description = optString("description").takeUnless { it.isNullOrBlank() }
            // Only name is required here, and a missing title becomes an empty string.
            VkAuthAppScope(getString("name"), optString("title"), description)
        }
    }
}
