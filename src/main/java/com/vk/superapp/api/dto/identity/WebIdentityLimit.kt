/*
 * Holds a count cap for one identity entry type, read from the JSON keys type and max_count or
 * from a Serializer stream.
 */
package com.vk.superapp.api.dto.identity

import com.vk.core.serialize.Serializer
import org.json.JSONObject

class WebIdentityLimit(
    val type: String,
    val maxCount: Int
) : Serializer.StreamParcelableAdapter() {

    constructor(s: Serializer) : this(
        s.readString()!!,
        s.readInt()
    )

    constructor(json: JSONObject) : this(
        json.getString("type"),
        json.getInt("max_count")
    )

    /**
     * Writes type before maxCount, the order in which the Serializer constructor reads them back.
     */
    override fun serializeTo(s: Serializer) {
        s.writeString(type)
        s.writeInt(maxCount)
    }

    companion object {
        /**
         * Lets the Serializer recreate instances through the stream constructor.
         */
        @JvmField
        val CREATOR: Serializer.Creator<WebIdentityLimit> = object : Serializer.Creator<WebIdentityLimit> {
            override fun createFromSerializer(s: Serializer): WebIdentityLimit {
                return WebIdentityLimit(s)
            }

            override fun newArray(size: Int): Array<WebIdentityLimit?> {
                return arrayOfNulls(size)
            }
        }
    }
}
