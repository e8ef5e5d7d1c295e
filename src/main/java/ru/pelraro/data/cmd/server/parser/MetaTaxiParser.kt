/*
 * Converts between MetaTaxi and a nested JSON shape in which reservationFor holds startDate and
 * location.address, and the address holds streetAddress and addressLocality. parseJson reads that
 * shape and toJsonString writes the same shape back, so normalize can round-trip a string through
 * both.
 */
package ru.pelraro.data.cmd.server.parser

import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.logic.content.MetaTaxi

class MetaTaxiParser : JSONParser<MetaTaxi?>() {

    /**
     * A missing level or key at any depth throws JSONException, so the result becomes null rather
     * than a partial MetaTaxi.
     */
    override fun parseJson(jsonObject: JSONObject): MetaTaxi? = try {
        val orderedDate = jsonObject.getJSONObject(FIELD_RESERVATION_FOR)

        val dateStr = orderedDate.getString(FIELD_START_DATE)

        val address = orderedDate.getJSONObject(FIELD_LOCATION).getJSONObject(FIELD_ADDRESS)
        val readableAddress = address.getString(FIELD_STREET_ADDRESS)
        val locale = address.getString(FIELD_ADDRESS_LOCALITY)

        MetaTaxi(readableAddress, locale, dateStr)
    } catch (ignored: JSONException) {
        null
    }

    fun toJsonString(metaTaxi: MetaTaxi): String {
        val jsonAddress = JSONObject().apply {
            put(FIELD_STREET_ADDRESS, metaTaxi.readableAddress)
            put(FIELD_ADDRESS_LOCALITY, metaTaxi.locale)
        }

        val jsonLocation = JSONObject().apply { put(FIELD_ADDRESS, jsonAddress) }

        val jsonReservationFor = JSONObject().apply {
            put(FIELD_START_DATE, metaTaxi.dateStr)
            put(FIELD_LOCATION, jsonLocation)
        }

        return JSONObject().apply { put(FIELD_RESERVATION_FOR, jsonReservationFor) }.toString()
    }

    companion object {
        private const val FIELD_RESERVATION_FOR = "reservationFor"
        private const val FIELD_START_DATE = "startDate"
        private const val FIELD_LOCATION = "location"
        private const val FIELD_ADDRESS = "address"
        private const val FIELD_STREET_ADDRESS = "streetAddress"
        private const val FIELD_ADDRESS_LOCALITY = "addressLocality"

        /**
         * Null or empty input gives null; a non-empty string that is not a JSON object throws from
         * the JSONObject constructor, outside parseJson's catch.
         */
        @JvmStatic
        fun parse(str: String?): MetaTaxi? = if (str.isNullOrEmpty()) null else MetaTaxiParser().parseJson(JSONObject(str))

        /**
         * Rewrites the string with only the fields MetaTaxi carries, dropping any other keys, and
         * returns an empty string when parse returns null.
         */
        @JvmStatic
        fun normalize(str: String): String {
            val theTrip: MetaTaxi? = parse(str)
            return if (theTrip == null) "" else MetaTaxiParser().toJsonString(theTrip)
        }
    }
}
