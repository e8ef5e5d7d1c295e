package ru.pelraro.ui

import android.app.Activity
import android.os.Bundle
import android.view.WindowManager

/**
 * Keeps the content of every activity out of screenshots and the recent-apps preview.
 */
class SecurityFlagActivityCallback : DefaultActivityLifecycleCallback {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        activity.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }
}
