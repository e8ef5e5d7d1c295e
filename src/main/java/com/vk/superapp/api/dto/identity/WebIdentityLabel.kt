/*
 * Names a category attached to identity entries. Labels with an id of zero or below are compared
 * as free-text names, and all others by their fixed id. Instances travel through Serializer
 * streams and are parsed from JSON.
 */
package com.vk.superapp.api.dto.identity

import com.vk.core.serialize.Serializer
import org.json.JSONObject

class WebIdentityLabel(
    val id: Int,
    val name: String
) : Serializer.StreamParcelableAdapter() {

    // Labels without a positive id are user-defined
    val isCustom: Boolean
        get() = id <= 0

    constructor(s: Serializer) : this(
        id = s.readInt(),
        name = s.readString()!!
    )

    /**
     * A missing id becomes 0, which makes the label custom.
     */
    constructor(json: JSONObject) : this(
        id = json.optInt("id", 0),
        name = json.getString("name")
    )

    // Custom labels match by name ignoring case, predefined ones by id
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        other as WebIdentityLabel
        // A custom label never equals a predefined one. For example, custom "Home" equals custom
        // "home", while two labels with id 3 match whatever their names are.
        return if (isCustom && other.isCustom) {
            name.lowercase() == other.name.lowercase()
        } else {
            !isCustom && !other.isCustom && id == other.id
        }
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        return result
    }

    override fun serializeTo(s: Serializer) {
        s.writeInt(id)
        s.writeString(name)
    }

    override fun toString(): String {
        return JSONObject().apply {
            // Custom labels print only their name, for example {"name":"Gym"}.
            if (id > 0) {
                put("id", id)
            }
            put("name", name)
        }.toString()
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<WebIdentityLabel> = object : Serializer.Creator<WebIdentityLabel> {
            override fun createFromSerializer(s: Serializer): WebIdentityLabel {
                return WebIdentityLabel(s)
            }

            override fun newArray(size: Int): Array<WebIdentityLabel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
