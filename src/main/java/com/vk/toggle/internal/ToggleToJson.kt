package com.vk.toggle.internal

import com.vk.toggle.FeatureManager
import org.json.JSONObject

/** The stored form of a toggle: {"enable": true, "value": "..."}; the key is stored apart. */
object ToggleToJson {

    private const val ENABLE = "enable"
    private const val VALUE = "value"

    fun toJsonObject(toggle: FeatureManager.Toggle): JSONObject = JSONObject().apply {
        put(ENABLE, toggle.enable)
        toggle.value?.let { put(VALUE, it) }
    }

    fun toJsonString(toggle: FeatureManager.Toggle): String = toJsonObject(toggle).toString()

    fun fromJsonString(key: String, json: String): FeatureManager.Toggle {
        val obj = JSONObject(json)
        return FeatureManager.Toggle(
            key = key,
            enable = obj.optBoolean(ENABLE, false),
            value = if (obj.has(VALUE) && !obj.isNull(VALUE)) obj.getString(VALUE) else null
        )
    }
}
