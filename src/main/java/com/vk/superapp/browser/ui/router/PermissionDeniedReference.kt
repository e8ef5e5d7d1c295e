/*
 * Action that casts its receiver to OnPermissionCallback and forwards the denied permission names;
 * any other receiver type throws ClassCastException.
 */
package com.vk.superapp.browser.ui.router

import com.vk.superapp.bridges.SuperappUiRouterBridge

internal class PermissionDeniedReference(
    private val receiver: Any
) : (List<String>) -> Unit {
    override fun invoke(permissions: List<String>) {
        (receiver as SuperappUiRouterBridge.OnPermissionCallback).onPermissionDenied(permissions)
    }
}
