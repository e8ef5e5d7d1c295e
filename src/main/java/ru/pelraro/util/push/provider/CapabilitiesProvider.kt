/*
 * Builds a JSONObject of capabilities for one user from the enabled tags.
 */
package ru.pelraro.util.push.provider

import org.json.JSONObject
import ru.pelraro.portal.app.adapter.notifications.tags.Tag

/**
 * Провайдер capabilities
 */
interface CapabilitiesProvider {

    fun getCapabilities(userIdentifier: String, enabledTags: Collection<Tag>): JSONObject
}
