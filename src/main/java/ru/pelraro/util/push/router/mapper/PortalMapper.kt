/*
 * Converts a RoutingResult into a notification PendingIntent. Execute is sent as a broadcast to
 * RedirectReceiver, the three UI-opening results start RedirectActivity, and any other result
 * gives null. Both paths stamp the notification id and navigation type, attach the result's
 * pendingAction and the outer extras, and pass the request code and flags from params unchanged.
 */
package ru.pelraro.util.push.router.mapper

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import ru.pelraro.android_utils.PendingIntentCreator
import ru.pelraro.portal.app.adapter.routing.RoutingResult
import ru.pelraro.util.push.router.navigation.data.BaseParams

class PortalMapper(context: Context, private val params: BaseParams, private val outerExtra: Bundle) : BaseMapper<RoutingResult>(context) {

    companion object {
        const val EXTRA_ACTION_INTENT = "extra_action_intent"
    }

    /**
     * This outerExtra parameter hides the field of the same name, but map passes that field in, so
     * both refer to the same bundle.
     */
    private fun getBackgroundPendingIntent(route: RoutingResult, outerExtra: Bundle): PendingIntent? {
        return getBackgroundPushIntent(params.notificationId, params.navigationType).apply {
            putExtra(EXTRA_ACTION_INTENT, route.pendingAction)
            // These extras are added after the stamped values, so any matching key in outerExtra
            // overrides them.
            putExtras(outerExtra)
        }.let {
            PendingIntentCreator.createBroadcastIntent(context, params.requestCode, it, params.flags)
        }
    }

    private fun getUiPendingIntent(route: RoutingResult, outerExtra: Bundle): PendingIntent? {
        return getUiPushIntent(params.notificationId, params.navigationType).apply {
            putExtra(EXTRA_ACTION_INTENT, route.pendingAction)
            putExtras(outerExtra)
        }.let {
            PendingIntentCreator.createActivityIntent(context, params.requestCode, it, params.flags)
        }
    }

    override fun map(data: RoutingResult): PendingIntent? {
        return when (data) {
            is RoutingResult.Execute -> {
                getBackgroundPendingIntent(data, outerExtra)
            }
            is RoutingResult.OpenUI, is RoutingResult.ExecuteWhenOpen, is RoutingResult.OpenAndExecute -> {
                getUiPendingIntent(data, outerExtra)
            }
            else -> {
                null
            }
        }
    }

}
