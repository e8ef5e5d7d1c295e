/*
 * Stored action that casts its receiver to OpenCallback and calls onBackground; any other receiver
 * type throws ClassCastException.
 */
package com.vk.superapp.browser.ui.router

import com.vk.superapp.bridges.SuperappUiRouterBridge

internal class BackgroundReference(
    private val receiver: Any
) : () -> Unit {
    override fun invoke() {
        (receiver as SuperappUiRouterBridge.OpenCallback).onBackground()
    }
}
