/*
 * Applies the wrapped action only to callbacks that are VkClientAuthCallback; other AuthCallback
 * instances are ignored.
 */
package com.vk.auth.main

private class VkClientCallbackFilter(
    private val action: (VkClientAuthCallback) -> Unit
) : (AuthCallback) -> Unit {

    override fun invoke(callback: AuthCallback) {
        if (callback is VkClientAuthCallback) {
            action.invoke(callback)
        }
    }
}
