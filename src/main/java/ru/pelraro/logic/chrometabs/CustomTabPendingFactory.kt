/*
 * Builds the pending intent a custom tab fires for a menu action. With the router enabled it
 * delegates to the mapper. Otherwise it builds a broadcast to CustomTabBroadcastReceiver that
 * carries the action and is restricted to this app's package.
 */
package ru.pelraro.logic.chrometabs

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import ru.pelraro.android_utils.PendingIntentCreator
import ru.pelraro.android_utils.PendingIntentUtils
import ru.pelraro.util.push.router.mapper.CustomTabMapper
import ru.pelraro.webcomponent.chrometabs.CustomTabBroadcastReceiver
import ru.pelraro.webcomponent.chrometabs.CustomTabData
import ru.pelraro.webcomponent.chrometabs.PendingIntentFactory

class CustomTabPendingFactory(val context: Context, private val isRouterEnabled: Boolean) : PendingIntentFactory {

    /**
     * Created only on first use, so it is never built while the router is disabled.
     */
    val mapper by lazy { CustomTabMapper(context) }

    private fun createBroadcastPendingIntent(context: Context, action: String): PendingIntent? {
        val intent = Intent(context.applicationContext, CustomTabBroadcastReceiver::class.java).apply {
            setAction(action)
            `package` = context.packageName
        }

        // The request code is 0 for every action; the differing intent actions keep the pending
        // intents distinct.
        return PendingIntentCreator.createBroadcastIntent(
            context.applicationContext,
            0,
            intent,
            PendingIntentUtils.getMutabilityFlag(true)
        )
    }

    override fun createPendingIntent(data: CustomTabData): PendingIntent? {
        return if (isRouterEnabled) {
            mapper.map(data)
        } else {
            createBroadcastPendingIntent(context, data.action)
        }
    }
}
