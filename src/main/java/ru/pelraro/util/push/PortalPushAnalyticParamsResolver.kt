/*
 * Builds the analytics parameter map for a push from the URI's allowed query parameters, each
 * button's title and URL path, and the configured experiment's settings, in that order.
 */
package ru.pelraro.util.push

import android.net.Uri
import ru.pelraro.config.Configuration
import ru.pelraro.portal.app.adapter.notifications.PortalPushButton

internal class PortalPushAnalyticParamsResolver(
        private val config: Configuration.Portal.Notifications
) {
    fun resolve(uri: Uri, buttons: List<PortalPushButton>?): Map<String, String> {
        val result = mutableMapOf<String, String>()
        // only query parameters allowed by the config are reported
        uri.queryParameterNames.forEach { paramName ->
            uri.getQueryParameter(paramName)?.let { paramValue ->
                if (config.isParamAllowed(paramName)) {
                    result[paramName] = paramValue
                }
            }
        }

        if (buttons != null) {
            buttons.forEachIndexed { index, button ->
                result["button_${index + 1}_title"] = button.title
                // Keys are 1-based, so the first button yields button_1_title and button_1_path; a
                // URL without a path gives an empty string.
                result["button_${index + 1}_path"] = Uri.parse(button.url).path.orEmpty()
            }
        }
        // Experiment entries are written last, so they replace any same-named query parameter.
        config.experiment?.let {
            result["sound_enabled"] = it.soundEnabled.toString()
            result["vibration_enabled"] = it.vibrationEnabled.toString()
            result["channel_importance"] = it.channelImportance
            result["experiment_id"] = it.experimentId
        }

        return result.toMap()
    }
}
