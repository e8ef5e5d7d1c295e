/*
 * Base for push navigators that turn typed push parameters into a PendingIntent. getPendingIntent
 * builds an AppContextExecutor seeded with the parameters' intent extras and asks the subclass's
 * execute for a PendingAction. A PendingIntentVisitor then converts that action into the result.
 * findPathFor gives subclasses a URL lookup through the Navigator found by Locator, and the
 * companion holds the string keys for navigation types and intent extras.
 */
package ru.pelraro.util.push.router.navigation

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.navigation.NavigatorPendingAction
import ru.pelraro.logic.navigation.executor.AppContextExecutor
import ru.pelraro.portal.app.adapter.routing.PendingAction
import ru.pelraro.util.log.Log
import ru.pelraro.util.push.router.RedirectLogger
import ru.pelraro.util.push.router.navigation.data.BaseParams
import ru.pelraro.utils.Locator

/**
 * T is contravariant, so a navigator accepting BaseParams can stand where one for a narrower
 * parameter type is expected.
 */
abstract class PendingIntentNavigator<in T : BaseParams>(
        private val context: Context,
        val logger: RedirectLogger
) {

    companion object {
        const val URL_PUSH_NAVIGATION = "url_push_navigation"
        const val PORTAL_PUSH_BUTTON_NAVIGATION = "portal_push_button_navigation"
        const val CALENDAR_PUSH_NAVIGATION = "calendar_push_navigation"
        const val STUB = "extra_stub"

        const val EXTRA_PUSH_URI = "push_uri"
        const val EXTRA_PUSH_NAVIGATION = "push_navigation"
        const val EXTRA_PUSH_ANALYTIC_OPEN_URL = "EXTRA_PUSH_ANALYTIC_OPEN_URL"

        const val EXTRA_PORTAL_PUSH_CAMPAIGN = "portal_push_campaign"
        const val EXTRA_PORTAL_PUSH_BUTTONS = "portal_push_buttons"
        const val EXTRA_PORTAL_PUSH_EMAIL = "portal_push_email"
        const val EXTRA_PORTAL_PUSH_APP_ID = "portal_push_app_id"
        const val EXTRA_PORTAL_PUSH_PATH = "portal_push_path"

        const val EXTRA_AUTO_CLOSE_NOTIFICATION_ID = "auto_close_notificationId"

        const val EXTRA_INTENT_EXTRAS = "intent_extras"

        const val NOT_CLOSABLE_NOTIFICATION_ID = -1

        const val EXTRA_PUSH_MESSAGE_TYPE = "push_message_type"
        const val EXTRA_PROMOTE_PUSH_TYPE = "push_type"

        private val LOG = Log.getLog(javaClass)
    }

    /**
     * Метод поиска пейджей по ссылке.
     */
    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    protected fun findPathFor(url: String): NavigatorPendingAction =
            Locator.from(context)
                    .locate(Navigator::class.java)
                    .navigate(url)
                    .getOrThrow(8, TimeUnit.SECONDS)

    /**
     * Returns null in two cases: execute returns no action (the safe call skips the visitor), or
     * any exception is thrown, which is logged and swallowed.
     */
    fun getPendingIntent(data: T, outerExtra: Bundle): PendingIntent? {
        return try {
            val executor = AppContextExecutor(context)
            // The extras are copied before execute runs, because execute hands this same executor
            // to createPendingAction.
            data.intentExtras?.let {
                executor.extras.putAll(it)
            }
            val action = execute(executor, data)
            // The visitor receives the raw parameters and outerExtra, so the mappers it picks
            // between can attach them to the final PendingIntent.
            val visitor = PendingIntentVisitor(context, data, outerExtra, logger)
            action?.accept(visitor)
        } catch (error: Exception) {
            logger.log("Something get wrong while getPendingIntent $error")
            null
        }
    }


    /**
     * Subclasses may return null for "nothing to open" and may let lookup exceptions escape;
     * getPendingIntent handles both.
     */
    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    abstract fun execute(contextExecutor: AppContextExecutor, data: T): PendingAction?

}
