/*
 * Holds a toggle set in memory as a version plus a map from toggle key to its JSON form,
 * converting to and from FeatureManager.Toggle lists through ToggleToJson.
 */
package com.vk.toggle.disabler

import com.vk.toggle.FeatureManager
import com.vk.toggle.internal.ToggleToJson
import org.json.JSONObject

class MemoryFeatureStorage(
    val version: Int,
    val features: HashMap<String, JSONObject>,
) {

    fun toList(): List<FeatureManager.Toggle> {
        val result = ArrayList<FeatureManager.Toggle>(features.size)
        features.forEach { (key, json) ->
            result.add(ToggleToJson.fromJsonString(key, json.toString()))
        }
        return result
    }

    companion object {

        /**
         * Toggles sharing a key keep the last one, and toList later returns them in HashMap order,
         * not input order.
         */
        fun from(version: Int, toggles: List<FeatureManager.Toggle>) : MemoryFeatureStorage {
            val features = hashMapOf<String, JSONObject>()
            toggles.forEach {
                features[it.key] = ToggleToJson.toJsonObject(it)
            }
            return MemoryFeatureStorage(
                version = version,
                features = features
            )
        }

    }

}
