/*
 * Checks JSON payment-meta objects and picks items out of JSON arrays of them.
 * isStatusUpdateAllowed reads the proposed "status" and hands it to isStatusChangeAllowed, which
 * compares it with the stored status through canTransition. Both lean towards permitting the
 * change: a missing field or a JSONException yields true. The array helpers keep objects whose
 * "@type" is recognised, locate the n-th object of a given type, or parse only the first element.
 */
package ru.pelraro.logic.content

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.data.cmd.server.parser.MailPaymentsMetaParser
import ru.pelraro.logic.content.MailPaymentsMeta.Status
import ru.pelraro.logic.content.MailPaymentsMeta.Type
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "MailPaymentsMetaUtils")
object MailPaymentsMetaUtils {

    private val log = Log.getLog(MailPaymentsMetaUtils::class.java)

    @JvmStatic
    fun isStatusUpdateAllowed(sourceMeta: JSONObject, updatedFields: JSONObject): Boolean {
        // An update without "status" cannot break the transition rule, so it passes. A
        // JSONException, such as a non-string status, is logged and also treated as allowed.
        return try {
            if (updatedFields.has("status")) {
                val newStatusStr = updatedFields.getString("status")
                val newStatus = Status.findByJsonValue(newStatusStr)
                isStatusChangeAllowed(sourceMeta, newStatus)
            } else {
                true
            }
        } catch (e: JSONException) {
            log.e("Error has occurred!", e)
            true
        }
    }

    @JvmStatic
    fun isStatusChangeAllowed(sourceMeta: JSONObject, newStatus: Status): Boolean {
        // A source without a stored status accepts any new status. When one is stored, the pair
        // goes to canTransition, so a stored Status.SUCCESS with any other new status returns
        // false.
        return try {
            if (sourceMeta.has("status")) {
                val previousStatusStr = sourceMeta.getString("status")
                val previousStatus = Status.findByJsonValue(previousStatusStr)
                canTransition(previousStatus, newStatus)
            } else {
                true
            }
        } catch (e: JSONException) {
            log.e("Error has occurred!", e)
            true
        }
    }

    @JvmStatic
    fun filterKnownMeta(metaArray: JSONArray): JSONArray {
        val result = JSONArray()
        val length = metaArray.length()
        // getJSONObject is not guarded, so an element that is not a JSON object throws out of this
        // method. Objects are kept in their original order, and only when Type.findByJsonValue
        // recognises their "@type".
        for (metaIndex in 0 until length) {
            val jsonObject = metaArray.getJSONObject(metaIndex)


            val objectType = jsonObject.optString("@type")

            if (Type.findByJsonValue(objectType) != null) {
                result.put(jsonObject)
            }
        }
        return result
    }

    @JvmStatic
    fun indexOfType(type: Type, idx: Int, array: JSONArray): Int {
        val targetType = type.toJsonValue()
        val length = array.length()
        var metForIndex = 0
        // idx counts only matching objects and starts at zero. For types [A, B, A] with type A and
        // idx 1, the first A raises metForIndex to 1, and the second A at index 2 is returned. The
        // result is -1 when fewer than idx+1 objects match.
        for (index in 0 until length) {
            val objectType = array.getJSONObject(index).optString("@type", "")

            if (targetType == objectType) {
                if (metForIndex == idx) {
                    return index
                }
                metForIndex++
            }


        }
        return -1
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun parseFirstMeta(paymentMetaJsonArray: String?): MailPaymentsMeta? {

        // Null or blank input gives null without parsing. Malformed JSON throws JSONException to
        // the caller. An empty array also gives null, and only element 0 is parsed.
        if (!paymentMetaJsonArray.isNullOrBlank()) {
            val array = JSONArray(paymentMetaJsonArray)
            if (array.length() > 0) {
                return MailPaymentsMetaParser.instance.parseJson(array.getJSONObject(0))
            }
        }
        return null
    }

    // A meta that is already successful may only stay successful
    private fun canTransition(from: Status, to: Status): Boolean {
        return if (from == Status.SUCCESS) {
            to == Status.SUCCESS
        } else {
            true
        }
    }
}
