/*
 * Registers the app error reporter in the Locator under two types. AbstractErrorReporter builds an
 * AppErrorReporter from the application, session tracker and sound service, and ErrorReporter
 * forwards to that entry.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.uikit.reporter.ErrorReporter
import ru.pelraro.util.reporter.AbstractErrorReporter
import ru.pelraro.util.reporter.AppErrorReporter
import ru.pelraro.util.sound.SoundService
import ru.pelraro.utils.Locator
import ru.pelraro.utils.analytics.SessionTracker

class SetUpErrorReporter : SetUp {

    override fun setUp(app: MailApplication) {
        Locator.from(app).run {
            registerLazy(AbstractErrorReporter::class.java) {
                AppErrorReporter(app, SessionTracker.getInstance(app), SoundService.from(app))
            }
            // Looks up the AbstractErrorReporter entry instead of building a second
            // AppErrorReporter, so both types resolve through one registration.
            registerLazy(ErrorReporter::class.java) {
                Locator.from(app).locate(AbstractErrorReporter::class.java)
            }
        }
    }

}
