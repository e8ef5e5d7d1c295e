/*
 * Holds one identity request for an app: the requested types, the user's identity card data, the
 * app and a request code. It also turns the user's selected entries into a JSON event. The object
 * is written and read through Serializer, with the secondary constructor reading fields in the
 * same order serializeTo writes them, and CREATOR rebuilding instances through that constructor.
 * Lookups of the selected entry go through WebIdentityHelper with the caller's SharedPreferences,
 * so getEvent, getSelectedIdByType and getIdentityByType all read the same stored choice.
 */
package com.vk.superapp.browser.internal.ui.identity

import android.content.SharedPreferences
import com.vk.core.extensions.join
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.identity.WebIdentityAddress
import com.vk.superapp.api.dto.identity.WebIdentityCard
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.api.dto.identity.WebIdentityEmail
import com.vk.superapp.api.dto.identity.WebIdentityPhone
import org.json.JSONObject

class WebIdentityContext(
    val requestTypes: List<String>,
    private val identityCard: WebIdentityCardData,
    val app: WebApiApplication,
    val requestCode: Int,
    var lastType: String? = null
) : Serializer.StreamParcelableAdapter() {

    /**
     * Reads back request code, comma-joined types, card data, app and last type in that order, so
     * any change here must be mirrored in serializeTo; the !! calls throw if the types, card data
     * or app read back as null.
     */
    constructor(s: Serializer) : this(
        requestCode = s.readInt(),
        requestTypes = s.readString()!!.split(","),
        identityCard = s.readStreamParcelable<WebIdentityCardData>(WebIdentityCardData::class.java.classLoader)!!,
        app = s.readParcelable<WebApiApplication>(WebApiApplication::class.java.classLoader)!!,
        lastType = s.readString()
    )

    val cardData: WebIdentityCardData
        get() = identityCard

    override fun serializeTo(s: Serializer) {
        s.writeInt(requestCode)
        s.writeString(requestTypes.join(","))
        s.writeStreamParcelable(identityCard)
        s.writeParcelable(app)
        s.writeString(lastType)
    }

    fun getSelectedIdByType(preferences: SharedPreferences, type: String): Int =
        WebIdentityHelper.getSelectedIdentityIdByType(preferences, identityCard, type)

    fun getIdentityByType(preferences: SharedPreferences, type: String): WebIdentityCard? {
        return WebIdentityHelper.getSelectedIdentityByType(preferences, identityCard, type)
    }

    fun getItemsByType(type: String): ArrayList<WebIdentityCard> = identityCard.getListByType(type)

    /**
     * Counts requested types, not stored identities.
     */
    fun size(): Int = requestTypes.size

    val appId: Long
        get() = app.id

    fun isEmpty(): Boolean = identityCard.isEmpty(requestTypes)

    /**
     * Returns null when the card holds nothing for the requested types; otherwise builds an object
     * with at most one email, phone and address key.
     */
    fun getEvent(preferences: SharedPreferences): JSONObject? {
        if (isEmpty()) return null

        val result = JSONObject()

        // Types with no selected identity are skipped; if two types yield the same kind of
        // identity, the later one overwrites the key.
        requestTypes.forEach { type ->
            val identity = WebIdentityHelper.getSelectedIdentityByType(preferences, identityCard, type) ?: return@forEach

            when (identity) {
                is WebIdentityEmail -> result.put("email", identity.email)
                is WebIdentityPhone -> result.put("phone", identity.number)
                is WebIdentityAddress -> {
                    val address = JSONObject()
                    // The address's country and city ids must both be found in the card, or the !!
                    // throws.
                    address.put("country", identityCard.getCountryById(identity.countryId)!!.toJSON())
                    address.put("city", identityCard.getCityById(identity.cityId)!!.toJSON())
                    address.put("specified_address", identity.specifiedAddress)
                    // postal_code is left out rather than sent empty.
                    if (identity.postalCode.isNotEmpty()) {
                        address.put("postal_code", identity.postalCode)
                    }
                    result.put("address", address)
                }
            }
        }

        return result
    }

    fun isLimitedByType(type: String) = identityCard.isLimitedByType(type)


    companion object {

        @JvmField
        val CREATOR: Serializer.Creator<WebIdentityContext> = object : Serializer.Creator<WebIdentityContext> {

            override fun createFromSerializer(s: Serializer): WebIdentityContext? {
                return WebIdentityContext(s)
            }

            override fun newArray(size: Int): Array<WebIdentityContext?> = arrayOfNulls(size)
        }
    }
}
