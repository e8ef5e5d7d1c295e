/*
 * Reads this app's most recent process exit record through ActivityManager; callers must check for
 * API 30 first.
 */
package ru.pelraro.appmetricstracker.monitors.exitreason

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import ru.pelraro.appmetricstracker.monitors.AppMonitor

internal class ExitReasonProvider(
    private val context: Context
) : AppMonitor {

    @RequiresApi(Build.VERSION_CODES.R)
    fun getHistoricalExitReasons(): List<ApplicationExitInfo> {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A pid of 0 covers all of the app's processes, and a maximum of 1 keeps only the newest
        // record.
        return am.getHistoricalProcessExitReasons(context.packageName, 0, 1)
    }
}
