/*
 * On Android P and later, gives this process its own WebView data directory when more than one
 * process of the app is running. The directory suffix includes the process id, and the suffix is
 * passed to onWebViewInitSuccess. If setting it fails, onWebViewInitFail runs instead. With a
 * single process, or no process list, neither callback runs.
 */
package ru.pelraro.webcomponent.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.webkit.WebView
import ru.pelraro.android_utils.SdkUtils

class WebViewCrashHandlerImpl(private val context: Context) : WebViewCrashHandler {

    override fun handleWebViewDirectoryNotSupported(onWebViewInitSuccess: (String) -> Unit, onWebViewInitFail: () -> Unit) {
        if (!SdkUtils.isAtLeastP()) {
            return
        }

        val myPid = Process.myPid()

        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val pkgName = context.applicationContext.packageName

        val processes = activityManager.runningAppProcesses

        if (processes != null && !processes.isEmpty()) {
            var numProc = 0
            for (processInfo in processes) {
                val processName = processInfo.processName
                // This is a substring match, so names such as package:remote also count.
                if (processName.contains(pkgName)) {
                    numProc++
                }
            }
            if (numProc > 1) {
                val dirSuffix = "main_webview_directory_$myPid"
                try {
                    // WebView throws here if a WebView was already used in this process, so this
                    // must run before any WebView is created.
                    WebView.setDataDirectorySuffix(dirSuffix)
                    onWebViewInitSuccess.invoke(dirSuffix)
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                    onWebViewInitFail.invoke()
                }
            }
        }
    }

}
