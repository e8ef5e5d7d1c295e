/*
 * Holds a phone number as a country plus its local digits and derives the international form from
 * the country's phone code. It is written to the Serializer stream as country then number, and
 * CREATOR reads them back in that same order.
 */
package com.vk.auth.utils

import com.vk.auth.enterphone.choosecountry.Country
import com.vk.core.serialize.Serializer

data class VkAuthPhone(val country: Country, var phoneWithoutCode: String) : Serializer.StreamParcelableAdapter() {

    /**
     * Prefixes the country's phone code with a plus sign, e.g. code 7 gives "+7".
     */
    val code: String get() = getCode(country)

    /**
     * Recomputed on each read, so changes to phoneWithoutCode show up; "+7" and "9001234567" give
     * "+79001234567".
     */
    val phoneWithCode: String get() = getPhoneWithCode(country, phoneWithoutCode)

    override fun serializeTo(s: Serializer) {
        s.writeParcelable(country)
        s.writeString(phoneWithoutCode)
    }

    companion object {

        @JvmField
        val CREATOR: Serializer.Creator<VkAuthPhone> = object : Serializer.Creator<VkAuthPhone> {

            override fun createFromSerializer(s: Serializer): VkAuthPhone? {
                // Either value read back as null makes the !! throw rather than yield a partial
                // phone.
                return VkAuthPhone(
                        s.readParcelable<Country>(Country::class.java.classLoader)!!,
                        s.readString()!!
                )
            }

            override fun newArray(size: Int): Array<VkAuthPhone?> {
                return arrayOfNulls(size)
            }

        }

        fun getCode(country: Country): String {
            return "+" + country.phoneCode
        }

        fun getPhoneWithCode(country: Country, phoneWithoutCode: String): String {
            return getCode(country) + phoneWithoutCode
        }

    }

}
