/*
 * Turns a custom tab menu action into a PendingIntent. The copy action goes to RedirectReceiver as
 * a broadcast, the open and share actions start RedirectActivity, and any other action yields
 * null. Both paths put the action string on an unstamped intent as an extra, with no notification
 * id or navigation type.
 */
package ru.pelraro.util.push.router.mapper

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import ru.pelraro.android_utils.PendingIntentCreator
import ru.pelraro.android_utils.PendingIntentUtils
import ru.pelraro.webcomponent.chrometabs.CustomTabData

class CustomTabMapper(context: Context) : BaseMapper<CustomTabData>(context) {

    companion object {
        const val EXTRA_CUSTOM_TAB_ACTION = "extra_custom_tab_action"
    }

    private fun getBackgroundPendingIntent(data: CustomTabData): PendingIntent? {
        val intent = getBackgroundPushIntent().apply {
            this.putExtra(EXTRA_CUSTOM_TAB_ACTION, data.action)
        }
        // The intent has no unique action, so using data.hashCode() as the request code is what
        // stops PendingIntents for different tab data from replacing one another.
        return PendingIntentCreator.createBroadcastIntent(context, data.hashCode(), intent, PendingIntentUtils.getMutabilityFlag(true))
    }

    private fun getUiPendingIntent(data: CustomTabData): PendingIntent? {
        val intent = getUiPushIntent().apply {
            this.putExtra(EXTRA_CUSTOM_TAB_ACTION, data.action)
        }
        return PendingIntentCreator.createActivityIntent(context, data.hashCode(), intent, PendingIntentUtils.getMutabilityFlag(true))
    }

    override fun map(data: CustomTabData): PendingIntent? {
        return when (data.action) {
            "ru.pelraro.logic.chrometabs.customtabsbroadcastreceiver.action_copy" -> {
                getBackgroundPendingIntent(data)
            }
            "ru.pelraro.logic.chrometabs.customtabsbroadcastreceiver.action_open", "ru.pelraro.logic.chrometabs.customtabsbroadcastreceiver.action_share" -> {
                getUiPendingIntent(data)
            }
            else -> {
                null
            }
        }
    }
}
