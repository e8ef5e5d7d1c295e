/*
 * Handles redirect intents carrying an ActionIntent extra by routing to its app id and URI through
 * the Portal router, logging the target first.
 */
package ru.pelraro.util.push.router.redirect

import android.content.Intent
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.routing.ActionIntent
import ru.pelraro.util.push.router.RedirectLogger

internal class ActionIntentRedirect(
    private val logger: RedirectLogger,
) : RedirectStrategy() {

    override fun redirect(intent: Intent) {
        val actionIntent = intent.getParcelableExtra<ActionIntent>(EXTRA_ACTION_INTENT_KEY)

        // The key can be present with a null value; navigate has still counted the intent as
        // handled, so only a log line results.
        if (actionIntent != null) {
            logger.log("handleRedirect with route to ${actionIntent.getAppId()} and uri ${actionIntent.getUri()}")
            Portal.getRouter().routeExactPath(actionIntent.getAppId(), actionIntent.getUri())
        } else {
            logger.log("No redirect for action intent")
        }
    }

    override fun extraKey(): String {
        return EXTRA_ACTION_INTENT_KEY
    }

    internal companion object {
        const val EXTRA_ACTION_INTENT_KEY = "extra_action_intent"
    }

}
