/*
 * Holds a country and city search filter, each kept as a numeric id plus an optional object, for
 * subclasses that add their own criteria and display text. city() and country() keep each id in
 * step with its object, and reset() clears both through them. Equality and hashing look only at
 * the two ids. serializeTo writes the fields in a fixed order that serializeFrom reads back.
 */
package com.vk.superapp.api.dto.common

import android.content.Context
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.identity.WebCity
import com.vk.superapp.api.dto.identity.WebCountry
import java.io.IOException

abstract class SearchParams : Serializer.StreamParcelableAdapter() {
    companion object {
        /**
         * Zero in either id means no selection, and isDefault treats both ids being zero as an
         * unfiltered search.
         */
        const val DEFAULT_COUNTRY = 0
        const val DEFAULT_CITY = 0
    }

    var countryId: Int = DEFAULT_COUNTRY
    var cityId: Int = DEFAULT_CITY
    var country: WebCountry? = null
    var city: WebCity? = null

    /**
     * Goes through the setters so the ids fall back to zero, not only the objects; an override
     * that skips super leaves the location in place.
     */
    open fun reset() {
        city(null)
        country(null)
    }

    open val isDefault: Boolean
        get() = countryId == DEFAULT_COUNTRY && cityId == DEFAULT_CITY

    fun city(city: WebCity?) {
        // A null city gives cityId 0, so city(null) makes isDefault depend on countryId alone.
        cityId = city?.id ?: DEFAULT_COUNTRY
        this.city = city
    }

    fun country(country: WebCountry?) {
        countryId = country?.id ?: DEFAULT_COUNTRY
        this.country = country
    }

    /**
     * Should be supported on all subclasses
     */
    abstract fun toLocalizedString(context: Context): String?
    override fun equals(other: Any?): Boolean {
        // Only the ids are compared, so two subclass instances with equal ids but different extra
        // fields or objects are equal.
        if (this === other) return true
        if (other !is SearchParams) return false
        if (countryId != other.countryId) return false
        return if (cityId != other.cityId) false else true
    }

    override fun hashCode(): Int {
        // Uses the same two ids as equals; for example, countryId 1 and cityId 2 give 31 * 1 + 2 =
        // 33.
        var result: Int = countryId
        result = 31 * result + cityId
        return result
    }

    open fun <T : SearchParams> setParams(sp: T) {
        countryId = sp.countryId
        cityId = sp.cityId
        country = sp.country
        city = sp.city
    }

    fun serializeFrom(s: Serializer) {
        // Reads country id, city id, country, then city, the same order serializeTo writes them;
        // any change must be made in both methods.
        countryId = s.readInt()
        cityId = s.readInt()
        country = s.readStreamParcelable<WebCountry>(WebCountry::class.java.getClassLoader())
        city = s.readStreamParcelable<WebCity>(WebCity::class.java.getClassLoader())
    }

    @Throws(IOException::class)
    override fun serializeTo(s: Serializer) {
        s.writeInt(countryId)
        s.writeInt(cityId)
        s.writeStreamParcelable(country)
        s.writeStreamParcelable(city)
    }

    fun fillLocalizedStringWithCountryAndCity(builder: LocalizedStringBuilder) {
        // The country comes before the city, so the result reads like "Country, City"; a missing
        // object is skipped without leaving an empty part.
        country?.let { builder.addPartNoDecapitalize(it.name) }
        city?.let { builder.addPartNoDecapitalize(it.title) }
    }

    class LocalizedStringBuilder {
        private val buffer = StringBuilder()

        /**
         * It adds decapitalized content if buffer's length is more than 0,
         * otherwise, it adds capitalized content.
         *
         * @param text string to append
         */
        fun addPart(text: String) {
            // The first part is capitalized and later ones lowercased, so "age" then "Male" gives
            // "Age, male".
            if (buffer.isEmpty()) {
                buffer.append(text.capitalize())
            } else {
                buffer.append(", ")
                    .append(text.decapitalize())
            }
        }

        /**
         * It adds content without capitalizing or decapitalizing
         *
         * @param text string to append
         */
        fun addPartNoDecapitalize(text: String) {
            // Only the first part is capitalized and later parts are kept as given, which keeps
            // proper names intact.
            if (buffer.isEmpty()) {
                buffer.append(text.capitalize())
            } else {
                buffer.append(", ")
                    .append(text)
            }
        }

        override fun toString(): String {
            return buffer.toString()
        }

    }
}
