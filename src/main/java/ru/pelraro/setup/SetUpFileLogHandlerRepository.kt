/*
 * Resolves the file log handler repository through the app module entry point, but only in builds
 * where BuildConfig.enableAnalytics is true.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.dependencies.AppModuleEntryPoint
import ru.pelraro.mailapp.BuildConfig

class SetUpFileLogHandlerRepository : SetUp {
    override fun setUp(app: MailApplication) {
        if (BuildConfig.enableAnalytics) {
            AppModuleEntryPoint.Companion.resolveFileLogHandlerRepository(app)
        }
    }
}
