/*
 * Represents an address card among the identity cards. It can be built from a JSON object or from
 * a Serializer stream, and serializeTo writes the stream back in the same field order. The
 * overridden card properties map the shared card interface onto this class's fields. getJSON emits
 * a reduced object rather than the full set of fields.
 */
package com.vk.superapp.api.dto.identity

import com.vk.core.serialize.Serializer
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

data class WebIdentityAddress(
    val label: WebIdentityLabel,
    val fullAddress: String,
    val postalCode: String,
    val specifiedAddress: String,
    val id: Int,
    val cityId: Int,
    val countryId: Int
) : WebIdentityCard() {

    /**
     * Reads the fields in the order serializeTo writes them. A null string or label fails with a
     * NullPointerException through !!.
     */
    constructor(s: Serializer) : this(
        label = s.readStreamParcelable(WebIdentityLabel::class.java.classLoader)!!,
        fullAddress = s.readString()!!,
        postalCode = s.readString()!!,
        specifiedAddress = s.readString()!!,
        id = s.readInt(),
        cityId = s.readInt(),
        countryId = s.readInt()
    )

    /**
     * All seven keys are required. label must be a nested object, and any missing key throws
     * JSONException.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(
        label = WebIdentityLabel(json.getJSONObject("label")),
        fullAddress = json.getString("full_address"),
        postalCode = json.getString("postal_code"),
        specifiedAddress = json.getString("specified_address"),
        id = json.getInt("id"),
        cityId = json.getInt("city_id"),
        countryId = json.getInt("country_id")
    )

    /**
     * The base class compares and hashes cards by this value, so two addresses with the same id
     * are equal.
     */
    override val cardId: Int
        get() = id

    override val type: String
        get() = ADDRESS

    override val identityLabel: WebIdentityLabel
        get() = label

    override val subTitle: String
        get() = fullAddress

    override val title: String
        get() = label.name

    /**
     * The label is written as its name only. id, city, country and specified address are left out.
     */
    override fun getJSON(): JSONObject {
        return JSONObject()
            .put("label", label.name)
            .put("full_address", fullAddress)
            .apply {
                // An empty postal code is omitted, so "" produces no postal_code key.
                postalCode.takeIf { it.isNotEmpty() }?.let {
                    put("postal_code", it)
                }
            }
    }

    @Throws(IOException::class)
    override fun serializeTo(s: Serializer) {
        s.writeStreamParcelable(label)
        s.writeString(fullAddress)
        s.writeString(postalCode)
        s.writeString(specifiedAddress)
        s.writeInt(id)
        s.writeInt(cityId)
        s.writeInt(countryId)
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<WebIdentityAddress> =
            object : Serializer.Creator<WebIdentityAddress> {
                override fun createFromSerializer(s: Serializer): WebIdentityAddress? {
                    return WebIdentityAddress(s)
                }

                override fun newArray(size: Int): Array<WebIdentityAddress?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
