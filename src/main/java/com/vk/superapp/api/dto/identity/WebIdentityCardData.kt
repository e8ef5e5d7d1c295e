/*
 * Holds a user's phone, email and address cards together with the country, city and limit lists
 * they use, built either from a JSON response or from a Serializer stream. Both secondary
 * constructors delegate to the primary one, whose init block then indexes the custom labels of the
 * three card lists. Card lookups and edits take the type keys "phone", "email" and "address"; any
 * other key maps to an empty list or is ignored. All lists are changed in place.
 */
package com.vk.superapp.api.dto.identity

import com.vk.core.serialize.Serializer
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Being a data class, equals, hashCode and copy use only the six list properties, so labelsByType
 * plays no part in comparisons.
 */
data class WebIdentityCardData(
    val phones: MutableList<WebIdentityPhone>,
    val emails: MutableList<WebIdentityEmail>,
    val addresses: MutableList<WebIdentityAddress>,
    val countries: MutableList<WebCountry>,
    val cities: MutableList<WebCity>,
    val limits: MutableList<WebIdentityLimit>
) : Serializer.StreamParcelableAdapter() {

    /**
     * Filled once during construction; later calls to insertOrReplace, removeAt or removeByCard do
     * not refresh it.
     */
    private val labelsByType = hashMapOf<String, ArrayList<WebIdentityLabel>>()

    /**
     * Reads the lists in the order serializeTo writes them; reordering one side alone puts each
     * list into the wrong field.
     */
    constructor(s: Serializer) : this(
        phones = s.readArrayList(WebIdentityPhone::class.java.classLoader)!!,
        emails = s.readArrayList(WebIdentityEmail::class.java.classLoader)!!,
        addresses = s.readArrayList(WebIdentityAddress::class.java.classLoader)!!,
        countries = s.readArrayList(WebCountry::class.java.classLoader)!!,
        cities = s.readArrayList(WebCity::class.java.classLoader)!!,
        limits = s.readArrayList(WebIdentityLimit::class.java.classLoader)!!
    )

    /**
     * getJSONArray throws JSONException for a missing key, so all six arrays are required here
     * even though the parse helpers accept null.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(
        phones = parsePhones(json.getJSONArray("phones")),
        emails = parseEmails(json.getJSONArray("emails")),
        addresses = parseAddresses(json.getJSONArray("addresses")),
        countries = parseCountries(json.getJSONArray("countries")),
        cities = parseCities(json.getJSONArray("cities")),
        limits = parseLimits(json.getJSONArray("limits"))
    )

    /**
     * Runs after labelsByType is set only because Kotlin runs initialisers and init blocks in
     * declaration order; placed above the field it would find the map still null.
     */
    init {
        collectCustomLabels("phone")
        collectCustomLabels("email")
        collectCustomLabels("address")
    }

    private fun collectCustomLabels(type: String) {
        val labels = ArrayList<WebIdentityLabel>()
        for (card in getListByType(type)) {
            val label = card.identityLabel
            // Deduplicates by equals, so equal custom labels on several cards are stored once; a
            // type with no custom labels gets no map entry.
            if (label.isCustom && !labels.contains(label)) {
                labels.add(label)
            }
        }
        if (labels.isNotEmpty()) {
            labelsByType[type] = labels
        }
    }

    fun addCity(city: WebCity) {
        if (!cities.contains(city)) {
            cities.add(city)
        }
    }

    fun addCountry(country: WebCountry) {
        if (!countries.contains(country)) {
            countries.add(country)
        }
    }

    /**
     * Country goes in before city; each add skips a value already present by equals.
     */
    fun addCountryAndCity(city: WebCity, country: WebCountry) {
        addCountry(country)
        addCity(city)
    }

    fun getAddressById(id: Int): WebIdentityAddress? {
        // singleOrNull returns null both for no match and for several cards sharing the id, so
        // duplicate ids look absent.
        return addresses.singleOrNull { it.id == id }
    }

    fun getCardById(type: String, id: Int): WebIdentityCard? {
        return when (type) {
            "phone" -> getPhoneById(id)
            "email" -> getEmailById(id)
            "address" -> getAddressById(id)
            else -> null
        }
    }

    fun getCityById(id: Int): WebCity? {
        return cities.singleOrNull { it.id == id }
    }

    fun getCountryById(id: Int): WebCountry? {
        return countries.singleOrNull { it.id == id }
    }

    fun getEmailById(id: Int): WebIdentityEmail? {
        return emails.singleOrNull { it.id == id }
    }

    /**
     * A type without custom labels gets a fresh empty list, so adding to it registers nothing in
     * the map.
     */
    fun getLabelsByType(type: String) = labelsByType[type] ?: ArrayList()

    /**
     * The cast hands back the card list itself, not a copy, so callers such as insertOrReplace see
     * and change live contents.
     */
    fun getListByType(type: String): ArrayList<WebIdentityCard> {
        return when (type) {
            "phone" -> phones as ArrayList<WebIdentityCard>
            "email" -> emails as ArrayList<WebIdentityCard>
            "address" -> addresses as ArrayList<WebIdentityCard>
            else -> ArrayList()
        }
    }

    fun getPhoneById(id: Int): WebIdentityPhone? {
        return phones.singleOrNull { it.id == id }
    }

    fun insertOrReplace(identityCard: WebIdentityCard) {
        val type = identityCard.type
        // With several cards sharing a cardId the last one is chosen; -1 means the card is new.
        val index = getListByType(type).indexOfLast { it.cardId == identityCard.cardId }
        if (index != -1) {
            removeAt(identityCard.type, index)
        }
        // Reinserting at the old index keeps the position: phones [A(1), B(2), C(3)] and a new
        // card with cardId 2 give index 1, removal leaves [A, C], and the insert yields [A, B',
        // C].
        when (identityCard.type) {
            "phone" -> if (index == -1) {
                phones.add(identityCard as WebIdentityPhone)
            } else {
                phones.add(index, identityCard as WebIdentityPhone)
            }

            "email" -> if (index == -1) {
                emails.add(identityCard as WebIdentityEmail)
            } else {
                emails.add(index, identityCard as WebIdentityEmail)
            }

            "address" -> if (index == -1) {
                addresses.add(identityCard as WebIdentityAddress)
            } else {
                addresses.add(index, identityCard as WebIdentityAddress)
            }
        }
    }

    /**
     * True as soon as one requested known type has no cards; unknown types are skipped and an
     * empty request gives false. For ["phone", "email"] with two phones and no emails the result
     * is true.
     */
    fun isEmpty(requestTypes: List<String>): Boolean {
        for (type in requestTypes) {
            when (type) {
                "phone" -> if (phones.isEmpty()) return true
                "email" -> if (emails.isEmpty()) return true
                "address" -> if (addresses.isEmpty()) return true
            }
        }
        return false
    }

    fun isLimitedByType(type: String): Boolean {
        val size = getListByType(type).size
        // Expects exactly one limit per type; zero or several matches make singleOrNull return
        // null and the !! throw. Three phones with maxCount 3 give true.
        val limit = limits.singleOrNull { it.type == type }!!
        return size >= limit.maxCount
    }

    fun removeAt(type: String, index: Int) {
        when (type) {
            "phone" -> phones.removeAt(index)
            "email" -> emails.removeAt(index)
            "address" -> addresses.removeAt(index)
        }
    }

    fun removeByCard(identityCard: WebIdentityCard?) {
        if (identityCard == null) {
            return
        }
        val type = identityCard.type
        // Expects the card to be present: without a cardId match the index is -1 and goes straight
        // to removeAt.
        val index = getListByType(type).indexOfLast {
            it.cardId == identityCard.cardId
        }
        removeAt(type, index)
    }

    /**
     * labelsByType is not written; the reading constructor rebuilds it through the init block.
     */
    @Throws(IOException::class)
    override fun serializeTo(s: Serializer) {
        s.writeList(phones)
        s.writeList(emails)
        s.writeList(addresses)
        s.writeList(countries)
        s.writeList(cities)
        s.writeList(limits)
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<WebIdentityCardData> = object : Serializer.Creator<WebIdentityCardData> {
            override fun createFromSerializer(s: Serializer) = WebIdentityCardData(s)

            override fun newArray(size: Int) = arrayOfNulls<WebIdentityCardData>(size)
        }

        /**
         * Each parse helper turns a null array into an empty list, and getJSONObject throws
         * JSONException when an element is not an object.
         */
        private fun parseAddresses(jsonArray: JSONArray?): MutableList<WebIdentityAddress> {
            val addresses = ArrayList<WebIdentityAddress>()
            if (jsonArray != null) {
                for (i in 0..<jsonArray.length()) {
                    val `object` = jsonArray.getJSONObject(i)
                    addresses.add(WebIdentityAddress(`object`))
                }
            }
            return addresses
        }

        private fun parseCities(jsonArray: JSONArray?): MutableList<WebCity> {
            val cities = ArrayList<WebCity>()
            if (jsonArray != null) {
                for (i in 0..<jsonArray.length()) {
                    val `object` = jsonArray.getJSONObject(i)
                    cities.add(WebCity(`object`))
                }
            }
            return cities
        }

        private fun parseCountries(jsonArray: JSONArray?): MutableList<WebCountry> {
            val countries = ArrayList<WebCountry>()
            if (jsonArray != null) {
                for (i in 0..<jsonArray.length()) {
                    val `object` = jsonArray.getJSONObject(i)
                    // Countries are filled field by field, taking name from the JSON "title" key.
                    val country = WebCountry()
                    country.id = `object`.getInt("id")
                    country.name = `object`.getString("title")
                    countries.add(country)
                }
            }
            return countries
        }

        private fun parseEmails(jsonArray: JSONArray?): MutableList<WebIdentityEmail> {
            val emails = ArrayList<WebIdentityEmail>()
            if (jsonArray != null) {
                for (i in 0..<jsonArray.length()) {
                    val `object` = jsonArray.getJSONObject(i)
                    emails.add(WebIdentityEmail(`object`))
                }
            }
            return emails
        }

        private fun parseLimits(jsonArray: JSONArray?): MutableList<WebIdentityLimit> {
            val limits = ArrayList<WebIdentityLimit>()
            if (jsonArray != null) {
                for (i in 0..<jsonArray.length()) {
                    val `object` = jsonArray.getJSONObject(i)
                    limits.add(WebIdentityLimit(`object`))
                }
            }
            return limits
        }

        private fun parsePhones(jsonArray: JSONArray?): MutableList<WebIdentityPhone> {
            val phones = ArrayList<WebIdentityPhone>()
            if (jsonArray != null) {
                for (i in 0..<jsonArray.length()) {
                    val `object` = jsonArray.getJSONObject(i)
                    phones.add(WebIdentityPhone(`object`))
                }
            }
            return phones
        }
    }
}
