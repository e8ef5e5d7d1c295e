package ru.pelraro.webcomponent.chrometabs

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsService

/**
 * Finds the browser that will show a Custom Tab: the user's default browser when it supports
 * Custom Tabs, else the first browser that does.
 */
object CustomTabHelper {

    /** Builds the plain view intent the browsers are matched against. */
    class DefaultIntentFactory private constructor(private val uri: Uri) {

        fun makeIntent(): Intent = Intent(Intent.ACTION_VIEW, uri)

        companion object {
            fun getInstance(uri: Uri) = DefaultIntentFactory(uri)
        }
    }

    /** The package to open [intent] in as a Custom Tab, or null when no browser supports them. */
    fun getPackageNameToUse(context: Context, intent: Intent): String? {
        val packageManager = context.packageManager
        val defaultPackage = packageManager.resolveActivity(intent, 0)?.activityInfo?.packageName
        val supporting = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL)
            .map { it.activityInfo.packageName }
            .filter { supportsCustomTabs(packageManager, it) }
        return if (defaultPackage != null && defaultPackage in supporting) defaultPackage else supporting.firstOrNull()
    }

    private fun supportsCustomTabs(packageManager: PackageManager, packageName: String): Boolean {
        val serviceIntent = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(packageName)
        return packageManager.resolveService(serviceIntent, 0) != null
    }
}
