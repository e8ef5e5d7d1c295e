/*
 * Formats address lists into comma-separated "name" <email> strings and filters JSON arrays of
 * meta objects. The meta is filtered by "@type" or by whether it carries a go-to action. The name
 * is HTML-escaped and then has its double quotes escaped before it is wrapped in quotes. The email
 * is appended as it is.
 */
package ru.pelraro.data.cmd.server.parser

import android.text.TextUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.utils.JsonUtils
import ru.pelraro.utils.StringEscapeUtils

object Commons {

    @JvmStatic
    @Throws(JSONException::class)
    fun formatJsonAddresses(addresses: JSONArray): String = StringBuilder().apply {
        for (i in 0 until addresses.length()) {
            val address = addresses[i] as JSONObject
            append('"')
            append(escapeAddressName(address.optString("name")))
            append('"')
            append(" <")
            append(address.getString("email"))
            append(">")
            if (i < addresses.length() - 1) {
                append(',')
            }
        }
    }.toString()

    /**
     * HTML escaping runs first, so any quote characters it leaves in the name are then escaped by
     * escapeQuotes.
     */
    private fun escapeAddressName(address: String): String =
        escapeQuotes(StringEscapeUtils.escapeHtml(address))

    private fun escapeQuotes(str: String): String {
        if (!TextUtils.isEmpty(str)) {
            return StringEscapeUtils.escapeDoubleQuote(str)
        }

        return str
    }

    /**
     * Gives the same output as formatJsonAddresses, but each pair holds the name first and the
     * email second.
     */
    fun formatAddresses(addresses: List<Pair<String, String>>): String {
        return StringBuilder().apply {
            for (i in 0 until addresses.size) {
                val pair = addresses[i]
                val name = pair.first
                val email = pair.second
                append('"')
                append(escapeAddressName(name))
                append('"')
                append(" <")
                append(email)
                append(">")
                if (i < addresses.size - 1) {
                    append(',')
                }
            }
        }.toString()
    }

    /**
     * Returns the first element for which MailGoToActionMetaParser.getActionData gives a non-null
     * result, or null if none does.
     */
    fun findGoToAction(metaArray: JSONArray): JSONObject? {
        for (i in 0 until metaArray.length()) {
            val meta = JsonUtils.optJSONObject(metaArray, i, null)
            if (MailGoToActionMetaParser.getActionData(meta) != null) {
                return meta
            }
        }
        return null
    }

    fun filterMetaByType(metaArray: JSONArray, allowedTypes: List<String>): JSONArray {
        val result = JSONArray()
        for (i in 0 until metaArray.length()) {
            val meta = JsonUtils.optJSONObject(metaArray, i, null)
            val type = JsonUtils.optString(meta, "@type", "")
            if (allowedTypes.contains(type)) {
                result.put(meta)
            }
        }
        return result
    }

    @JvmStatic
    fun filterPaymentsMeta(meta: List<String>?): String {
        // Each string is parsed as a JSON object, so a malformed entry throws JSONException. A
        // null list yields an empty array, and the method returns "[]".
        val actualJsonArray = JSONArray(meta?.map(::JSONObject).orEmpty())
        val allowedTypes = MailPaymentsMeta.Type.values().map { it.toJsonValue() }
        return filterMetaByType(actualJsonArray, allowedTypes).toString()
    }
}
