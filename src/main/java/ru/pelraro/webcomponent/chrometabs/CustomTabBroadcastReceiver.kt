package ru.pelraro.webcomponent.chrometabs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the custom tab's menu actions (share, open, copy). The tab puts the URL of the page
 * shown into the intent's data.
 */
class CustomTabBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return
        val url = intent.dataString ?: return
        CustomTabActionResolver().handleAction(context, action, url)
    }
}
