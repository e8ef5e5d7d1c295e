/*
 * Runs a custom tab action for a redirect intent, taking the action name from an extra and the URL
 * from the intent's data.
 */
package ru.pelraro.util.push.router.redirect

import android.content.Context
import android.content.Intent
import ru.pelraro.util.push.router.RedirectLogger
import ru.pelraro.webcomponent.chrometabs.CustomTabActionResolver

internal class CustomTabRedirect(
    private val context: Context,
    private val actionResolver: CustomTabActionResolver,
    private val logger: RedirectLogger,
) : RedirectStrategy() {

    override fun redirect(intent: Intent) {
        val action = intent.getStringExtra(EXTRA_CUSTOM_TAB_ACTION_KEY)
        // The URL is read from the intent's data, not its extras.
        val url = intent.dataString

        // If either is missing, only a log line results; navigate has already counted the intent
        // as handled.
        if (action != null && url != null) {
            actionResolver.handleAction(context, action, url)
        } else {
            logger.log("No redirect for custom tab action")
        }
    }

    override fun extraKey(): String {
        return EXTRA_CUSTOM_TAB_ACTION_KEY
    }

    internal companion object {
        internal const val EXTRA_CUSTOM_TAB_ACTION_KEY = "extra_custom_tab_action"
    }
}
