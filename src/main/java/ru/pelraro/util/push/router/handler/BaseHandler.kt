/*
 * Base for push route handlers: a handler claims an intent only when its push_navigation extra
 * equals the handler's navigation type, and only then runs handle.
 */
package ru.pelraro.util.push.router.handler

import android.content.Intent
import ru.pelraro.util.push.router.navigation.NotificationNavigationType

abstract class BaseHandler(val navigationType: NotificationNavigationType) : PushRouteHandler {

    private fun isMeantForMe(intent: Intent): Boolean {
        return intent.getStringExtra("push_navigation") == navigationType.type
    }

    fun handleRoute(intent: Intent): Boolean {
        return if (isMeantForMe(intent)) {
            handle(intent)
            true
        } else {
            false
        }
    }

    /**
     * Returns -1 when the intent carries no notification id to close.
     */
    open fun getNotificationIdForClose(intent: Intent): Int {
        return intent.getIntExtra("auto_close_notificationId", -1)
    }

}
