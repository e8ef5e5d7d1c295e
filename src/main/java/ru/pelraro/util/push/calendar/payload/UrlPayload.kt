/*
 * Link push payload: valid when a url entry exists, and that entry is also its main value.
 */
package ru.pelraro.util.push.calendar.payload

import ru.pelraro.util.push.calendar.Action

class UrlPayload(action: Action, payload: Map<String, String>) : BasePayload(action, payload) {
    companion object {
        const val KEY_URL = "url"
    }

    /**
     * The url text itself is not parsed or checked for form.
     */
    override fun isValid(): Boolean {
        return payload[KEY_URL] != null
    }

    override fun getBaseMetaData(): String? {
        return payload[KEY_URL]
    }
}
