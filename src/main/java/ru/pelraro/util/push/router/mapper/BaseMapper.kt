/*
 * Builds the Intents that notification PendingIntents point at: UI paths target RedirectActivity
 * and background paths target RedirectReceiver. Subclasses call the protected factories. The
 * overloads that take a notification id and navigation type also stamp a random action and those
 * two values onto the intent. The bare overloads return unstamped intents, leaving the caller's
 * request code to tell them apart.
 */
package ru.pelraro.util.push.router.mapper

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import ru.pelraro.util.push.router.RedirectActivity
import ru.pelraro.util.push.router.RedirectReceiver
import ru.pelraro.util.push.router.navigation.NotificationNavigationType
import java.util.UUID

abstract class BaseMapper<T>(protected val context: Context) : PendingIntentMapper<T> {

    companion object {
        /**
         * Key under which the three-argument getUiPushIntent stores a wrapped PendingIntent, which
         * may be null.
         */
        const val EXTRA_PENDING_INTENT = "extra_pending_intent"
    }

    private fun populateBaseIntent(intent: Intent, notificationId: Int, type: NotificationNavigationType) {
        // A unique action keeps intents for different notifications distinct,
        // since PendingIntent matching ignores the extras an intent contains
        intent.action = UUID.randomUUID().toString()
        intent.putExtra("auto_close_notificationId", notificationId)
        intent.putExtra("push_navigation", type.type)
    }

    protected fun getBackgroundPushIntent(notificationId: Int, type: NotificationNavigationType): Intent {
        return getBackgroundPushIntent().apply {
            populateBaseIntent(this, notificationId, type)
        }
    }

    protected fun getUiPushIntent(notificationId: Int, type: NotificationNavigationType): Intent {
        return getUiPushIntent().apply {
            populateBaseIntent(this, notificationId, type)
        }
    }

    /**
     * The bare intent has no action, and extras do not count when PendingIntents are matched, so
     * callers must keep them apart by request code.
     */
    protected fun getBackgroundPushIntent(): Intent {
        return Intent(context, RedirectReceiver::class.java)
    }

    protected fun getUiPushIntent(): Intent {
        return Intent(context, RedirectActivity::class.java)
    }

    protected fun getUiPushIntent(type: NotificationNavigationType, notificationId: Int, pendingIntent: PendingIntent?): Intent {
        return Intent(context, RedirectActivity::class.java).apply {
            populateBaseIntent(this, notificationId, type)
            putExtra(EXTRA_PENDING_INTENT, pendingIntent)
        }
    }
}
