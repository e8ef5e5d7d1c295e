package ru.pelraro.util.push.router

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ru.pelraro.util.push.router.handler.CompositeRouteHandler
import ru.pelraro.util.push.router.redirect.CompositeRedirectStrategy

/**
 * Target of notification taps that need no screen: routes the tap in the background.
 */
class RedirectReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val logger = RedirectLogger()
        val appContext = context.applicationContext
        CompositeRouteHandler(appContext, logger, CompositeRedirectStrategy(appContext, logger)).handle(intent)
    }
}
