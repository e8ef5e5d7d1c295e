package ru.pelraro.util.push.router

import android.app.Activity
import android.os.Bundle
import ru.pelraro.util.push.router.handler.CompositeRouteHandler
import ru.pelraro.util.push.router.redirect.CompositeRedirectStrategy

/**
 * Target of notification taps that need a screen: routes the tap and closes at once.
 */
class RedirectActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val logger = RedirectLogger()
        CompositeRouteHandler(applicationContext, logger, CompositeRedirectStrategy(this, logger)).handle(intent)
        finish()
    }
}
