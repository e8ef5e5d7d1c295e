/*
 * Resolves a plain URL push through the base class's blocking lookup and builds a pending action
 * from the push's request code and flags.
 */
package ru.pelraro.util.push.router.navigation

import android.content.Context
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException
import ru.pelraro.logic.navigation.executor.AppContextExecutor
import ru.pelraro.portal.app.adapter.routing.PendingAction
import ru.pelraro.util.push.router.RedirectLogger
import ru.pelraro.util.push.router.navigation.data.UrlIntentParams

/**
 * Internal, so only this module can create it.
 */
internal class UrlPendingIntentNavigator(context: Context, logger: RedirectLogger) : PendingIntentNavigator<UrlIntentParams>(context, logger) {

    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    override fun execute(contextExecutor: AppContextExecutor, data: UrlIntentParams): PendingAction? {
        logger.log("url navigator", "execute ${data.url}")
        // Lookup exceptions propagate to getPendingIntent, which logs them and returns null.
        return findPathFor(data.url).createPendingAction(contextExecutor, data.requestCode, data.flags)
    }
}
