/*
 * Attachment push payload: its main value is the attachment id, while validity also demands a
 * message id.
 */
package ru.pelraro.util.push.calendar.payload

import ru.pelraro.util.push.calendar.Action

class AttachPayload(action: Action, payload: Map<String, String>) : BasePayload(action, payload) {
    companion object {
        const val KEY_ATTACH_ID = "attach_id"
        const val KEY_MESSAGE_ID = "message_id"
    }

    /**
     * A map holding attach_id but no message_id is rejected here.
     */
    override fun isValid(): Boolean {
        return payload[KEY_ATTACH_ID] != null && payload[KEY_MESSAGE_ID] != null
    }

    override fun getBaseMetaData(): String? {
        return payload[KEY_ATTACH_ID]
    }
}
