/*
 * Sets the HIDE_STATUS_BAR_FLAG bits on the system UI visibility of the activity window's decor
 * view.
 */
package com.vk.superapp.ext

import android.app.Activity

const val HIDE_STATUS_BAR_FLAG = 5380

public fun Activity.hideStatusBar() {
    val visibility = window.decorView.systemUiVisibility
    // Writes only when some flag bits are missing, and the OR keeps any other bits already set.
    if ((visibility and HIDE_STATUS_BAR_FLAG) != HIDE_STATUS_BAR_FLAG) {
        window.decorView.systemUiVisibility = visibility or HIDE_STATUS_BAR_FLAG
    }
}
