/*
 * Models one phone entry of a user's identity data as a card. It is parsed from JSON or a
 * Serializer stream and written back to both. The stored number is kept as given, and the
 * displayed forms add a leading plus when it is absent.
 */
package com.vk.superapp.api.dto.identity

import com.vk.core.serialize.Serializer
import org.json.JSONObject

data class WebIdentityPhone(
    val label: WebIdentityLabel,
    val number: String,
    val id: Int
) : WebIdentityCard() {

    /**
     * Reads label, number and id in the order serializeTo writes them.
     */
    constructor(s: Serializer) : this(
        label = s.readStreamParcelable<WebIdentityLabel>(WebIdentityLabel::class.java.classLoader)!!,
        number = s.readString()!!,
        id = s.readInt()
    )

    constructor(json: JSONObject) : this(
        label = WebIdentityLabel(json.getJSONObject("label")),
        number = json.getString("number"),
        id = json.getInt("id")
    )

    override val identityLabel: WebIdentityLabel
        get() = label

    override val type: String = "phone"

    override val title: String
        get() = label.name

    override val subTitle: String
        get() {
            // Adds a plus only when it is missing: "123" becomes "+123", while "+123" stays
            // unchanged.
            return if (number.startsWith("+")) {
                number
            } else {
                "+$number"
            }
        }

    /**
     * Gives the same plus-prefixed form as subTitle.
     */
    val phoneNumber: String
        get() {
            return if (number.startsWith("+")) {
                number
            } else {
                "+$number"
            }
        }

    override val cardId: Int
        get() = id

    /**
     * Sends the number as stored, without the plus added for display, and leaves out the id.
     */
    override fun getJSON(): JSONObject {
        return JSONObject().apply {
            put("label", label.name)
            put("number", number)
        }
    }

    override fun serializeTo(s: Serializer) {
        s.writeStreamParcelable(label)
        s.writeString(number)
        s.writeInt(id)
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<WebIdentityPhone> = object : Serializer.Creator<WebIdentityPhone> {
            override fun createFromSerializer(s: Serializer): WebIdentityPhone {
                return WebIdentityPhone(s)
            }

            override fun newArray(size: Int): Array<WebIdentityPhone?> {
                return arrayOfNulls(size)
            }
        }
    }
}
