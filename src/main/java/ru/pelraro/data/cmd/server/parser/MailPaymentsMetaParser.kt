/*
 * Turns one payment-meta JSON object into a MailPaymentsMeta, or null when it cannot be read. The
 * companion's parse hands the object to the shared instance, whose parseJson runs parseMeta inside
 * a catch for JSONException. parseMeta reads the required and optional keys directly and leaves
 * the photos list and the receipt_data entries to their helpers. A missing required key or an
 * unknown @type throws inside parseMeta, and parseJson logs that as a warning before returning
 * null.
 */
package ru.pelraro.data.cmd.server.parser

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

/**
 * Has no fields and is reached through the companion's single instance, because the constructor is
 * private.
 */
@LogConfig(logLevel = Level.D, logTag = "MailPaymentsMetaParser")
class MailPaymentsMetaParser private constructor() : JSONParser<MailPaymentsMeta>() {

	/**
	 * Copies each element of the optional photos array as its toString text, so a number 5 becomes
	 * "5"; a missing or non-array photos key gives an empty list rather than null.
	 */
	private fun parsePhotos(jsonObject: JSONObject): List<String> {
		val photos = mutableListOf<String>()
		jsonObject.optJSONArray("photos")?.let { photoArray ->
			for (i in 0 until photoArray.length()) {
				photos.add(photoArray.get(i).toString())
			}
		}
		return photos
	}

	private fun parseMeta(jsonObject: JSONObject): MailPaymentsMeta {
		val typeStr = jsonObject.getString("@type")
		// Matches @type against the JSON value of each Type; with no match it throws
		// JSONException, so parseJson yields null instead of a meta with an unknown type.
		val type = MailPaymentsMeta.Type.values().find { it.toJsonValue() == typeStr } ?: throw JSONException("Unknown meta type: $typeStr")
		val skin = jsonObject.getString("skin")
		val show = jsonObject.getBoolean("show")
		// optString without a fallback gives an empty string when status is absent, and
		// findByJsonValue receives that empty string.
		val status = MailPaymentsMeta.Status.findByJsonValue(jsonObject.optString("status"))
		val merchantId = jsonObject.getString("merchant_id")
		val paymentUrl = jsonObject.getString("payment_url")
		// With the null fallback, an absent optional key reaches the meta as null rather than as
		// an empty string.
		val detailedUrl = jsonObject.optString("detailed_url", null)
		val receiver = jsonObject.optString("receiver", null)
		val amount = jsonObject.optString("amount", null)
		val currency = jsonObject.optString("currency", null)
		val description = jsonObject.optString("description", null)
		val address = jsonObject.optString("address", null)
		val remains = jsonObject.optString("remains", null)
		val total = jsonObject.optString("total", null)
		val phone = jsonObject.optString("phone", null)
		val period = jsonObject.optString("period", null)
		val payer = jsonObject.optString("payer", null)
		val previewImage = jsonObject.optString("preview_image", null)
		val linkReceipt = jsonObject.optString("link_receipt", null)
		val linkReceiptPaid = jsonObject.optString("link_receipt_paid", null)
		val attachId = jsonObject.optString("attachid", null)
		val photos = parsePhotos(jsonObject)
		val provider = jsonObject.optString("provider", null)
		val providerLogo = jsonObject.optString("provider_logo", null)
		val rechargeTreshold = jsonObject.optString("recharge_threshold", null)
		val amountWithDiscount = jsonObject.optString("amount_with_discount", null)
		val articleKoapDescription = jsonObject.optString("article_koap_description", null)
		val violationPlace = jsonObject.optString("violation_place", null)
		val countryCode = jsonObject.optString("CTC", null)
		val dateDeadLine = jsonObject.optString("date_deadline", null)
		val dateDeadLineDiscount = jsonObject.optString("date_deadline_discount", null)
		val doneDate = jsonObject.optString("done_date", null)
		val dateViolation = jsonObject.optString("date_violation", null)
		val latitude = jsonObject.optString("latitude", null)
		val longitude = jsonObject.optString("longitude", null)
		val carNumber = jsonObject.optString("car_number", null)
		val driverLicense = jsonObject.optString("driver_license", null)
		val receiptData = parseReceiptData(jsonObject)
		return MailPaymentsMeta(
			type,
			skin,
			show,
			status,
			merchantId,
			paymentUrl,
			detailedUrl,
			amount,
			receiver,
			currency,
			description,
			address,
			remains,
			total,
			phone,
			period,
			payer,
			previewImage,
			linkReceipt,
			linkReceiptPaid,
			attachId,
			provider,
			providerLogo,
			rechargeTreshold,
			amountWithDiscount,
			articleKoapDescription,
			violationPlace,
			countryCode,
			dateDeadLine,
			dateDeadLineDiscount,
			doneDate,
			dateViolation,
			photos,
			latitude,
			longitude,
			carNumber,
			driverLicense,
			receiptData
		)
	}

	/**
	 * Keeps only receipt_data entries that are objects with a non-blank field and value, in array
	 * order. A repeated field keeps its first position but takes the later value, so [{a,1},{a,2}]
	 * gives {a=2}; a missing array gives an empty map.
	 */
	private fun parseReceiptData(handlerObject: JSONObject): LinkedHashMap<String, String> {
		handlerObject.optJSONArray("receipt_data")?.let { receiptDataArray ->
			val receiptData = mutableMapOf<String, String>()
			for (index in 0 until receiptDataArray.length()) {
				val sale = receiptDataArray.optJSONObject(index)
				val saleField = sale?.optString("field")
				val saleValue = sale?.optString("value")
				if (!saleField.isNullOrBlank() && !saleValue.isNullOrBlank()) {
					receiptData[saleField] = saleValue
				}
			}
			return LinkedHashMap(receiptData)
		}
		return LinkedHashMap()
	}

	/**
	 * Only JSONException is caught and logged; any other exception passes to the caller.
	 */
	override fun parseJson(jsonObject: JSONObject): MailPaymentsMeta? = try {
		parseMeta(jsonObject)
	} catch (e: JSONException) {
		log.w("Parsing MetaMailRuBill failed: ${e.message} json: $jsonObject")
		null
	}

	companion object {
		/**
		 * Shared instance used by parse, and exposed to Java callers as a static field.
		 */
		@JvmField
		val instance: MailPaymentsMetaParser = MailPaymentsMetaParser()

		/** The meta described by one payment-meta object, or null when it cannot be read. */
		fun parse(jsonObject: JSONObject): MailPaymentsMeta? = instance.parseJson(jsonObject)

		private val log = Log.getLog(MailPaymentsMetaParser::class.java)
	}
}
