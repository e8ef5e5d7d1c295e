/*
 * Runs as a no-argument function and hands the text to the COPY_TEXT command. Nothing happens when
 * the presenter, controller or command is null.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.commands.controller.VkUiCommand

internal class CopyTextCommandInvoker(
    private val text: String,
    private val bridge: JsVkBrowserBridge
) : () -> Unit {
    override fun invoke() {
        bridge.presenter?.commandsController?.getCmd(VkUiCommand.COPY_TEXT)?.execute(text)
    }
}
