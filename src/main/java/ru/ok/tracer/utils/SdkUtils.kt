/*
 * Resolves this app's Tracer identifiers: the app token, a per-install device id and the mapping
 * UUID. The token and mapping UUID come from string resources looked up by name, and the device id
 * comes from private SharedPreferences.
 */
package ru.ok.tracer.utils

import android.content.Context
import android.content.res.Resources
import java.util.UUID
import ru.ok.tracer.CoreTracerConfiguration

internal object SdkUtils {
    /**
     * A non-null customAppKey from the configuration wins, and the "tracer_app_token" resource is
     * read only as a fallback.
     */
    fun getAppToken(context: Context): String {
        return CoreTracerConfiguration.getInstance().customAppKey
            ?: getResourceString(context, "tracer_app_token")
    }

    /**
     * Generates a random UUID on the first call and persists it under "device_id". Later calls
     * return the stored value, so the id lasts until app data is cleared.
     */
    fun getDeviceId(context: Context): String {
        val prefs = context.getSharedPreferences("tracer", Context.MODE_PRIVATE)
        var deviceId = prefs.getString("device_id", null)
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString()
            // apply() writes asynchronously, but the value is returned immediately from memory.
            prefs.edit().putString("device_id", deviceId).apply()
        }
        return deviceId
    }

    fun getMappingUuid(context: Context): String {
        return getResourceString(context, "tracer_mapping_uuid")
    }

    /**
     * getIdentifier returns 0 for an unknown name, and getString(0) then throws NotFoundException.
     * That exception is turned into IllegalStateException so a missing resource reads as a
     * configuration error.
     */
    private fun getResourceString(c: Context, idString: String): String {
        val resources = c.resources
        val resPackageName = c.packageName
        return try {
            resources.getString(resources.getIdentifier(idString, "string", resPackageName))
        } catch (e: Resources.NotFoundException) {
            throw IllegalStateException("Tracer plugin is not configured for application.")
        }
    }
}
