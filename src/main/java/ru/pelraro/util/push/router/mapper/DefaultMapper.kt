/*
 * Wraps an existing PendingIntent, possibly null, inside an activity PendingIntent aimed at
 * RedirectActivity. The notification id, navigation type and request code come from params.
 */
package ru.pelraro.util.push.router.mapper

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import ru.pelraro.android_utils.PendingIntentCreator
import ru.pelraro.android_utils.PendingIntentUtils
import ru.pelraro.util.push.router.navigation.NotificationNavigationType
import ru.pelraro.util.push.router.navigation.data.BaseParams

class DefaultMapper(context: Context, private val params: BaseParams, private val outerExtra: Bundle) : BaseMapper<PendingIntent?>(context) {

    private fun getResolvedPendingIntent(type: NotificationNavigationType, extra: Bundle, notificationId: Int, requestCode: Int, pendingIntent: PendingIntent?): PendingIntent? {
        return getUiPushIntent(type, notificationId, pendingIntent).apply {
            // These extras are merged last, so any key that matches auto_close_notificationId,
            // push_navigation or extra_pending_intent replaces the value set before it.
            this.putExtras(extra)
        }.let {
            PendingIntentCreator.createActivityIntent(context, requestCode, it, PendingIntentUtils.getMutabilityFlag())
        }
    }

    override fun map(data: PendingIntent?): PendingIntent? {
        return getResolvedPendingIntent(params.navigationType, outerExtra, params.notificationId, params.requestCode, data)
    }
}
