/*
 * Runs after location use is approved: it announces the granted permission on the shared bus and
 * then asks the system for the GEO permission. Its result either opens the geo bottom sheet or
 * reports a denial for GET_GEODATA.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.utils.VkUiPermissionsHandler
import com.vk.superapp.browser.utils.VkUiPermissionGranted
import com.vk.superapp.browser.utils.vkUiRxBus
import com.vk.superapp.core.errors.VkAppsErrors

private class GeoPermissionRequester(
    private val command: VkUiGetGeoCommand,
    private val showSheet: Boolean,
    private val fromSettings: Boolean
) : () -> Unit {
    override fun invoke() {
        // Publishes before the system check, so listeners see LOCATION as granted for this app
        // even if the later check fails.
        vkUiRxBus.publishEvent(
            VkUiPermissionGranted(
                command.appId,
                listOf(VkUiPermissionGranted.Permission.LOCATION.permissionName)
            )
        )
        // The first callback gets the grant flag and passes it on, along with the captured
        // showSheet and fromSettings. The second callback sends USER_DENIED only when a bridge
        // exists.
        command.checkPermissionAsync(
            VkUiPermissionsHandler.Permissions.GEO,
            { isGranted -> command.showGeoBottomSheet(isGranted, showSheet, fromSettings) },
            {
                command.bridge?.sendEventFailed(
                    JsApiMethodType.GET_GEODATA,
                    VkAppsErrors.Client.USER_DENIED
                )
            }
        )
    }
}
