/*
 * Declares only a nested callback that receives a VkAuthInfo result.
 */
package ru.pelraro.portal.app.adapter.auth

interface VkPortalAppAuthHelper {
    interface VkAuthCallback {
        fun onVkAuthResult(authInfo: VkAuthInfo)
    }
}
