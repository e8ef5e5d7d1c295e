package com.vk.superapp.browser.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.vk.superapp.bridges.SuperappLinksBridge

object VkBrowserUtils {

    /**
     * Opens [url] in an app that handles it (a browser at least); when none does, the host's links
     * bridge gets it. Returns whether it was opened.
     */
    fun openLinkInAppOrBridge(context: Context, linksBridge: SuperappLinksBridge, url: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            linksBridge.openLink(context, url)
        }
    }
}
