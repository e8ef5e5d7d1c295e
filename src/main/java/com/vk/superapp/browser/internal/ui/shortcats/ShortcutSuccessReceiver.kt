/*
 * Shows a short toast confirming the add-to-home-screen action whenever a broadcast reaches this
 * receiver, ignoring the intent's contents.
 */
package com.vk.superapp.browser.internal.ui.shortcats

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.vk.superapp.browser.R

internal class ShortcutSuccessReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Toast.makeText(context, R.string.vk_apps_add_to_home_success, Toast.LENGTH_SHORT)
            .show()
    }
}
