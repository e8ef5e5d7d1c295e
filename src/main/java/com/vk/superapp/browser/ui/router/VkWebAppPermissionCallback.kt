/*
 * Result callback for a web app permission request: granted scopes, access denied, or an error.
 */
package com.vk.superapp.browser.ui.router

interface VkWebAppPermissionCallback {

    fun onPermissionsGranted(scopes: List<String>)

    fun onAccessDenied()

    fun onPermissionsError(error: Throwable)
}
