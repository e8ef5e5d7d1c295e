/*
 * Holds the device name, IP, location, map link and browser shown for an auth request, read from
 * flat JSON string fields.
 */
package com.vk.superapp.api.dto.qr

import org.json.JSONObject

data class DeviceInfo(
    val deviceName: String,
    val deviceIp: String,
    val deviceLocation: String,
    val deviceLocationMapUrl: String,
    val browserName: String
) {

    companion object {

        /**
         * optString returns an empty string for any absent key, so missing fields do not stop
         * parsing.
         */
        fun parse(json: JSONObject) = DeviceInfo(
            deviceName = json.optString("name"),
            deviceIp = json.optString("ip"),
            deviceLocation = json.optString("location"),
            deviceLocationMapUrl = json.optString("location_map"),
            browserName = json.optString("browser_name")
        )
    }
}
