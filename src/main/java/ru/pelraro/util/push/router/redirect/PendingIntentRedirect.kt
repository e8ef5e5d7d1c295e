/*
 * Fires a PendingIntent carried as an extra on a redirect intent.
 */
package ru.pelraro.util.push.router.redirect

import android.app.PendingIntent
import android.content.Intent
import ru.pelraro.util.push.router.RedirectLogger

internal class PendingIntentRedirect(
    private val logger: RedirectLogger,
) : RedirectStrategy() {

    override fun redirect(intent: Intent) {
        val pendingIntent = intent.getParcelableExtra<PendingIntent>(EXTRA_PENDING_INTENT_KEY)

        logger.log("PendingIntent: $pendingIntent")
        // A null extra is only logged; send() throws PendingIntent.CanceledException if the
        // PendingIntent was cancelled.
        pendingIntent?.send()
    }

    override fun extraKey(): String {
        return EXTRA_PENDING_INTENT_KEY
    }

    internal companion object {
        internal const val EXTRA_PENDING_INTENT_KEY = "extra_pending_intent"
    }
}
