package com.vk.superapp.ui.widgets

import org.json.JSONException
import org.json.JSONObject

/**
 * This widget has payload for item usage
 */
interface WithItemPayloads<SAW : SuperAppWidget> {
    /**
     * May throw when the payload lacks expected fields.
     */
    @Throws(JSONException::class)
    fun createCopyWithItemPayload(
        itemUid: String,
        payload: JSONObject,
        payloadHash: String?
    ): SAW?
}
