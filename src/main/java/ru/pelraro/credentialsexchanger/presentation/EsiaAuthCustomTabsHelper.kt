/*
 * Opens an auth URL in a Custom Tab when at least one installed browser supports Custom Tabs, and
 * otherwise in a plain VIEW intent. The browser check runs on each call, because it depends on
 * what is installed at that moment. The Context is held weakly; if it has been collected, the call
 * only logs. The Custom Tabs branch sets EsiaHolder's esiaEnabled flag to true, and
 * SuccessEsiaAuthActivity resets it to false when the redirect arrives.
 */
package ru.pelraro.credentialsexchanger.presentation

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
import java.lang.ref.WeakReference
import ru.pelraro.credentialsexchanger.data.EsiaHolder
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "EsiaAuthCustomTabsHelper")
class EsiaAuthCustomTabsHelper(context: Context) {
    companion object {
        private val log = Log.getLog(EsiaAuthCustomTabsHelper::class.java)
    }

    /**
     * A weak reference keeps the helper from holding the Context alive. Once the Context is
     * collected, openAuthUrl does nothing but log.
     */
    private val contextRef = WeakReference(context)

    /**
     * A browser is kept only if its package resolves both an https VIEW activity and an
     * ACTION_CUSTOM_TABS_CONNECTION service. An empty result means the plain-browser fallback will
     * be used.
     */
    private fun findCustomTabsBrowsers(context: Context): ArrayList<ResolveInfo> {
        val pm = context.packageManager
        // VIEW intent for https links.
        val activityIntent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("https", "", null))

        // Get all apps that can handle VIEW intents.
        val resolvedActivityList = pm.queryIntentActivities(activityIntent, 0)
        val packagesSupportingCustomTabs = ArrayList<ResolveInfo>()
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            serviceIntent.action = ACTION_CUSTOM_TABS_CONNECTION
            serviceIntent.setPackage(info.activityInfo.packageName)
            // Check if this package also resolves the Custom Tabs service.
            if (pm.resolveService(serviceIntent, 0) != null)
                packagesSupportingCustomTabs.add(info)
        }
        return packagesSupportingCustomTabs
    }

    /**
     * Used as the fallback path. resolveActivity is checked first, so startActivity is never
     * called when no app can handle the URI. Any launch error is logged and swallowed, never
     * rethrown.
     */
    private fun openInBrowser(uri: Uri, context: Context) {
        log.d("Open in browser")
        val alternateIntent = Intent(Intent.ACTION_VIEW)
        alternateIntent.data = uri
        // NEW_TASK is required because the stored Context may not be an Activity.
        alternateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val componentName = alternateIntent.resolveActivity(context.packageManager)
        if (componentName == null) {
            log.d("Error open in browser. No browser to open link")
        } else {
            try {
                context.startActivity(alternateIntent)
            } catch (e: Throwable) {
                log.d("Error open in browser. ${e.message}")
            }
        }
    }

    fun openAuthUrl(url: String) {
        log.d("Start esia auth in custom tab flow")
        val customTabsIntent = CustomTabsIntent.Builder().build()
        val uri = Uri.parse(url)
        // The let block returns Unit, so the elvis branch runs only when the Context has been
        // collected.
        contextRef.get()?.let { context ->
            val customTabsBrowsers = findCustomTabsBrowsers(context)
            if (customTabsBrowsers.isEmpty()) {
                openInBrowser(uri, context)
            } else {
                // NEW_TASK is added for the same reason as in openInBrowser: the Context may be a
                // non-Activity context.
                customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    customTabsIntent.launchUrl(context, uri)
                } catch (e: Exception) {
                    openInBrowser(uri, context)
                }
                // Set on this branch whether the tab opened or the fallback ran. It is not set
                // when no Custom Tabs browser exists.
                EsiaHolder.instance.esiaEnabled = true
            }
        } ?: log.d("Can't open esia auth url. Context is null")
    }
}
