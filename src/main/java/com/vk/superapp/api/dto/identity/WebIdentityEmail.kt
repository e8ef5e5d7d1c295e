/*
 * Models one email entry of a user's identity data as a card. It can be built from an API JSON
 * object or from a Serializer stream, and can be written back out to both. The card properties
 * show the label name as the title and the address as the subtitle.
 */
package com.vk.superapp.api.dto.identity

import com.vk.core.serialize.Serializer
import org.json.JSONObject

data class WebIdentityEmail(
    val label: WebIdentityLabel,
    val email: String,
    val id: Int
) : WebIdentityCard() {

    /**
     * Reads the fields in the same order serializeTo writes them: label, email, id. A null label
     * or email fails at the !! assertion.
     */
    constructor(s: Serializer) : this(
        label = s.readStreamParcelable<WebIdentityLabel>(WebIdentityLabel::class.java.classLoader)!!,
        email = s.readString()!!,
        id = s.readInt()
    )

    constructor(json: JSONObject) : this(
        label = WebIdentityLabel(json.getJSONObject("label")),
        email = json.getString("email"),
        id = json.getInt("id")
    )

    override val identityLabel: WebIdentityLabel
        get() = label

    override val type: String = "email"

    override val title: String
        get() = label.name

    override val subTitle: String
        get() = email

    override val cardId: Int
        get() = id

    /**
     * Emits only the label name and the address, with no id.
     */
    override fun getJSON(): JSONObject {
        return JSONObject().apply {
            put("label", label.name)
            put("email", email)
        }
    }

    override fun serializeTo(s: Serializer) {
        s.writeStreamParcelable(label)
        s.writeString(email)
        s.writeInt(id)
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<WebIdentityEmail> = object : Serializer.Creator<WebIdentityEmail> {
            override fun createFromSerializer(s: Serializer): WebIdentityEmail {
                return WebIdentityEmail(s)
            }

            override fun newArray(size: Int): Array<WebIdentityEmail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
