package com.vk.superapp.browser.utils

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager

internal object ActivityUtils {

    fun isTranslucent(activity: Activity): Boolean {
        // Translucent status or navigation bar counts as translucent
        val flags = activity.window.attributes.flags
        if ((flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0 ||
            (flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0
        ) {
            return true
        }

        // Otherwise check for a color background that is not fully opaque
        val background = activity.window.decorView.background
        // Only ColorDrawable backgrounds are checked; any other drawable counts as opaque. Alpha
        // 255 is fully opaque.
        return background is ColorDrawable && background.alpha < 255
    }
}
