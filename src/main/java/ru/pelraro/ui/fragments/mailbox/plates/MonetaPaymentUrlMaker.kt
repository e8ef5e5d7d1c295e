/*
 * Rewrites a payment URL so that its data query parameter holds a JSON object whose
 * merchant_param.from names the screen the payment was opened from. Any existing data and
 * merchant_param content is kept when it parses.
 */
package ru.pelraro.ui.fragments.mailbox.plates

import android.net.Uri
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.utils.UriUtils

object MonetaPaymentUrlMaker {

    fun buildPaymentUrl(url: String, openedFrom: Source): String {
        val uri = Uri.parse(url)
        var merchantParams: JSONObject? = null
        var data: JSONObject? = null

        if (uri.queryParameterNames.contains("data")) {
            val dataString = uri.getQueryParameter("data")!!
            // If data is not valid JSON, the exception is swallowed and data is rebuilt empty, so
            // its old content is lost. If only merchant_param fails, data keeps its content and
            // merchant_param is replaced.
            try {
                data = JSONObject(dataString)
                if (data.has("merchant_param")) {
                    merchantParams = data.getJSONObject("merchant_param")
                }
            } catch (e: JSONException) {
            }
        }

        if (data == null) {
            data = JSONObject()
        }
        if (merchantParams == null) {
            merchantParams = JSONObject()
        }

        // Overwrites any existing from value. For example, data={"a":1} with MAILS_LIST_PLATE
        // becomes {"a":1,"merchant_param":{"from":"list"}}.
        merchantParams.put("from", openedFrom.analyticsName)
        data.put("merchant_param", merchantParams)
        return UriUtils.setQueryParameter(uri, "data", data.toString()).toString()
    }

    /**
     * analyticsName is the string written into merchant_param.from.
     */
    enum class Source(val analyticsName: String) {
        MAILS_LIST_PLATE("list"),
        READ_EMAIL_OLD_PLATE("die"),
        READ_EMAIL_REDESIGNED_PLATE("redesigned_die_mail_read"),
        INSIDE_THREAD_REDESIGNED_PLATE("redesigned_die_thread");
    }
}
