/*
 * Accepts a package only when the view intent for its base auth URI resolves to an activity inside
 * that same package.
 */
package com.vk.auth.external

import android.content.Context
import android.content.Intent
import com.vk.auth.oauth.vk.VkExternalAuthUriBuilder
import com.vk.silentauth.client.VkProviderFilter

class VkExternalAuthProviderFilter(context: Context) : VkProviderFilter {

    private val packageManager = context.packageManager

    override fun checkProvider(hostPackage: String): Boolean {
        val uri = VkExternalAuthUriBuilder.buildAppBaseUri(hostPackage)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val activityInfo = packageManager.resolveActivity(intent, 0)?.activityInfo
        // The check fails if another app handles the URI, or if several apps match and the system
        // chooser is returned.
        return activityInfo != null && activityInfo.packageName == hostPackage
    }
}
