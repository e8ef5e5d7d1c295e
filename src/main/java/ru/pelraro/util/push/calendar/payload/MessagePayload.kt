/*
 * Message push payload: valid when a message id is present, and that id is also its main value.
 */
package ru.pelraro.util.push.calendar.payload

import ru.pelraro.util.push.calendar.Action

class MessagePayload(action: Action, payload: Map<String, String>) : BasePayload(action, payload) {
    companion object {
        const val KEY_MESSAGE_ID = "message_id"
    }

    /**
     * An empty map yields false here and null from getBaseMetaData.
     */
    override fun isValid(): Boolean {
        return payload[KEY_MESSAGE_ID] != null
    }

    override fun getBaseMetaData(): String? {
        return payload[KEY_MESSAGE_ID]
    }
}
