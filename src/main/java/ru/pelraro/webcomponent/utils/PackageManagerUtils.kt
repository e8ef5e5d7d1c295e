/*
 * Wraps two PackageManager lookups so that any exception becomes an empty result: queryActivities
 * returns an empty list and resolveActivity returns null, which callers cannot tell apart from
 * finding no match.
 */
package ru.pelraro.webcomponent.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo

object PackageManagerUtils {

    @JvmStatic
    fun queryActivities(context: Context, intent: Intent, flags: Int): List<ResolveInfo> {
        try {
            return context.packageManager.queryIntentActivities(intent, flags)
        } catch (e: Exception) {
            return emptyList()
        }
    }

    @JvmStatic
    fun resolveActivity(context: Context, intent: Intent): ComponentName? {
        try {
            return intent.resolveActivity(context.packageManager)
        } catch (e: Exception) {
            return null
        }

    }

}
