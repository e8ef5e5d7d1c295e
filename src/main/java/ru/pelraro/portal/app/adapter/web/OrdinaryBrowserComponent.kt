/*
 * Handles "Browser" routes and passes no webview options. Untrusted urls open in a Custom Tab,
 * either right away or wrapped in an activity PendingIntent. Trusted urls still go to
 * BaseWebAuthActivity through BrowserComponent.
 */
package ru.pelraro.portal.app.adapter.web

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.pelraro.android_utils.PendingIntentCreator
import ru.pelraro.android_utils.PendingIntentUtils
import ru.pelraro.webcomponent.chrometabs.CustomTab

class OrdinaryBrowserComponent(context: Context) : BrowserComponent(context) {

    override val authority = "Browser"

    companion object {}

    override fun getWebviewOptions(uri: Uri): List<String> = emptyList()

    override fun openInBrowser(uri: Uri) {
        val target = getTargetUrl(uri)
        openCustomTab(target)
    }

    override fun buildIntent(uri: Uri): PendingIntent? {
        val targetUrl = getTargetUrl(uri)
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application context.
        val intent = CustomTab(targetUrl)
            .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .createIntent(context)
        return PendingIntentCreator.createActivityIntent(context, 0, intent, PendingIntentUtils.getMutabilityFlag(false))
    }

    private fun openCustomTab(httpUrl: String) {
        CustomTab(httpUrl)
            .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .open(context)
    }
}
