/*
 * Opens another installed app through its launch intent, with a store page as a fallback, and
 * reports whether an activity was started. openPackageOrPlayMarket calls openPlayMarket only when
 * there is no launch intent and openPlayMarket is true.
 */
package com.vk.superapp.browser.internal.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

internal object WebAppUtils {

    fun openPackageOrPlayMarket(
        context: Context,
        packageName: String,
        openPlayMarket: Boolean,
    ): Boolean {
        val applicationContext = context.applicationContext
        // A blank name or this app's own package returns false, so the app never relaunches
        // itself.
        return if (packageName.isBlank() || packageName == applicationContext.packageName) {
            false
        } else {
            // getLaunchIntentForPackage returns null when the package is missing or has no
            // launcher activity, and apply starts the intent only when one is found.
            val launchIntent = applicationContext
                .packageManager
                .getLaunchIntentForPackage(packageName)
                ?.apply { applicationContext.startActivity(this) }

            if (launchIntent != null) {
                true
            } else {
                if(openPlayMarket) {
                    openPlayMarket(applicationContext, packageName)
                } else false
            }
        }
    }

    fun openPlayMarket(context: Context, packageName: String): Boolean {
        val applicationContext = context.applicationContext
        try {
            val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            applicationContext.startActivity(marketIntent)
        } catch (e: ActivityNotFoundException) { // if Google Play isn't installed
            try {
                val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                applicationContext.startActivity(webIntent)
            } catch (exception: ActivityNotFoundException) {
                // Returns false only when neither the market scheme nor the web URL has a handler.
                return false
            }
        }
        return true
    }

}
