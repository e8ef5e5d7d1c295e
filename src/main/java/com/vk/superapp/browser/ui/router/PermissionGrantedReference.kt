/*
 * Action casting its receiver to OnPermissionCallback to call onPermissionGranted; a wrong type
 * throws ClassCastException.
 */
package com.vk.superapp.browser.ui.router

import com.vk.superapp.bridges.SuperappUiRouterBridge

internal class PermissionGrantedReference(
    private val receiver: Any
) : () -> Unit {
    override fun invoke() {
        (receiver as SuperappUiRouterBridge.OnPermissionCallback).onPermissionGranted()
    }
}
