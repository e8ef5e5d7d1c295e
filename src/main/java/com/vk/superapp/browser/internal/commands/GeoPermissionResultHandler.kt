/*
 * Turns any permission-result callback into the geo command's unavailable response, without
 * looking at the list it receives.
 */
package com.vk.superapp.browser.internal.commands

private class GeoPermissionResultHandler(
    private val command: VkUiGetGeoCommand
) : (List<@JvmSuppressWildcards String>) -> Unit {
    override fun invoke(result: List<@JvmSuppressWildcards String>) {
        command.sendUnavailable()
    }
}
