/*
 * Passes a redirect intent to the first strategy whose extra key it carries, then logs that key.
 */
package ru.pelraro.util.push.router.redirect

import android.content.Context
import android.content.Intent
import ru.pelraro.util.push.router.RedirectLogger
import ru.pelraro.webcomponent.chrometabs.CustomTabActionResolver

internal class CompositeRedirectStrategy(
    context: Context,
    private val logger: RedirectLogger
) : RedirectAction {

    private val redirectHandlers: List<RedirectStrategy>

    init {
        // List order is priority: an intent with several keys reaches only the earliest, custom
        // tab first.
        redirectHandlers = listOf(
            CustomTabRedirect(context, CustomTabActionResolver(), logger),
            ActionIntentRedirect(logger),
            PendingIntentRedirect(logger)
        )
    }

    override fun redirect(intent: Intent) {
        logger.log(
            "uuid: " +
                intent.action
        )

        val handler = redirectHandlers.find { it.navigate(intent) }
        // No match leaves handler null, which is logged as null.
        logger.log("redirect handled: ${handler?.extraKey()}")
    }
}
