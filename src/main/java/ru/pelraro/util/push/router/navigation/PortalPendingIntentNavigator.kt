/*
 * Resolves a portal push deeplink through the base class's blocking URL lookup. It then creates a
 * pending action carrying the push's request code and flags.
 */
package ru.pelraro.util.push.router.navigation

import android.content.Context
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException
import ru.pelraro.logic.navigation.executor.AppContextExecutor
import ru.pelraro.portal.app.adapter.routing.PendingAction
import ru.pelraro.util.push.router.RedirectLogger
import ru.pelraro.util.push.router.navigation.data.PortalIntentParams

class PortalPendingIntentNavigator(context: Context, logger: RedirectLogger) : PendingIntentNavigator<PortalIntentParams>(context, logger) {

    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    override fun execute(contextExecutor: AppContextExecutor, data: PortalIntentParams): PendingAction? {
        logger.log("portal navigator", "deeplink: ${data.deeplink} and navigation type = ${data.navigationType}")
        // A timeout or failed lookup is thrown out of execute, and getPendingIntent turns it into
        // a null PendingIntent.
        return findPathFor(data.deeplink).createPendingAction(contextExecutor, data.requestCode, data.flags)
    }
}
