package com.vk.api.sdk

import org.json.JSONObject

/** Turns the JSON object of an answer into a result. */
fun interface VKApiJSONResponseParser<T> {
    fun parse(responseJson: JSONObject): T
}
