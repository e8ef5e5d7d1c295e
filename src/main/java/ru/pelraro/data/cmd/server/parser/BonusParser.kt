/*
 * Builds a Bonus from one JSON object. Its fields come from top-level strings, the nested
 * "promo_code" object, the "partner" object with its "shops" array, and two yyyy-MM-dd dates. A
 * null input returns null. Any JSONException or ParseException raised while reading is logged, and
 * null is returned instead of a partial Bonus.
 */
package ru.pelraro.data.cmd.server.parser

import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.ui.bonus.model.Bonus
import ru.pelraro.ui.bonus.model.Partner
import ru.pelraro.ui.bonus.model.PromoCode
import ru.pelraro.ui.bonus.model.Shop
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@LogConfig(logTag = "BonusParser", logLevel = Level.D)
class BonusParser : JSONParser<Bonus>() {

    /**
     * Reads the shops array from root's "partner" object, not from the partner JSON itself, so
     * parsePartner passes root. All three string fields are required for every shop, and shops
     * keep the array order.
     */
    @Throws(JSONException::class)
    private fun parseShops(root: JSONObject): List<Shop> {
        val json = root.getJSONObject("partner").getJSONArray("shops")
        val result: MutableList<Shop> = ArrayList()
        for (i in 0 until json.length()) {
            val job = json.getJSONObject(i)
            val shortAddress = job.getString("short_address")
            val longAddress = job.getString("long_address")
            val hours = job.getString("hours")
            val shop = Shop(shortAddress, longAddress, hours)
            result.add(shop)
        }
        return result
    }

    @Throws(JSONException::class)
    private fun parsePartner(root: JSONObject): Partner {
        val json = root.getJSONObject("partner")
        val logoUrl = json.getString("logo")
        val shops = parseShops(root)
        val title = json.getString("title")
        return Partner(logoUrl, shops, title)
    }

    @Throws(JSONException::class)
    private fun parsePromoCode(root: JSONObject): PromoCode {
        val json = root.getJSONObject("promo_code")
        val id = json.getLong("id")
        val code = json.getString("code")
        val barcodeUrl = json.getString("bar_code")
        return PromoCode(id, code, barcodeUrl)
    }

    /**
     * A new formatter is built on each call, so no formatter state is shared between calls.
     * parse(String) throws ParseException when the start of the text cannot be read, rather than
     * returning null.
     */
    @Throws(ParseException::class)
    private fun parseDate(dateInString: String): Date {
        // The pattern reads years, months and days only, so the resulting Date is midnight of that
        // day in the default time zone.
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateInString)!!
    }

    override fun parse(jsonObject: JSONObject?): Bonus? {
        if (jsonObject == null) return null
        try {
            val shortDescription = jsonObject.getString("short_description")
            val longDescription = jsonObject.getString("long_description")
            val promoImage = jsonObject.getString("promo_image")
            // The promo code and partner are read before the dates, so a bad nested object fails
            // before any date is parsed. Either failure leads to the same null result.
            val promoCode = parsePromoCode(jsonObject)
            val partner = parsePartner(jsonObject)
            val dateFrom = parseDate(jsonObject.getString("date_from"))
            val dateTo = parseDate(jsonObject.getString("date_to"))
            val discount = jsonObject.getString("discount")
            return Bonus(shortDescription, longDescription, promoImage, promoCode, partner, dateFrom, dateTo, discount)
        } catch (e: JSONException) {
            LOGGER.e("Unable to parse bonus entity!", e)
        } catch (e: ParseException) {
            LOGGER.e("Unable to parse bonus entity!", e)
        }
        return null
    }

    companion object {
        private val LOGGER = Log.getLog(BonusParser::class.java)
    }
}
