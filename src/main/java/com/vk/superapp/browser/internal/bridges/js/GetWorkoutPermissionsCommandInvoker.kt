/*
 * Runs as a no-argument function and passes the unparsed params string to the
 * GET_WORKOUT_PERMISSIONS command. Any null link in the call chain turns it into a no-op.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.commands.controller.VkUiCommand

internal class GetWorkoutPermissionsCommandInvoker(
    private val params: String,
    private val bridge: JsVkBrowserBridge,
) : () -> Unit {
    override fun invoke() {
        bridge.presenter?.commandsController?.getCmd(VkUiCommand.GET_WORKOUT_PERMISSIONS)?.execute(params)
    }
}
