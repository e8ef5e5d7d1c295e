/*
 * Forwards a no-argument call to the wrapped callback unchanged.
 */
package com.vk.auth.ui.subapp

private class UnitCallbackInvoker(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
