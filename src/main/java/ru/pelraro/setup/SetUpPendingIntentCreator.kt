/*
 * Installs the PendingIntentCreator error callback, which reports the given key id to
 * MailAppAnalytics. The analytics service is located only when an error is reported.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.android_utils.PendingIntentCreator
import ru.pelraro.utils.Locator

class SetUpPendingIntentCreator : SetUp {
    override fun setUp(app: MailApplication) {
        PendingIntentCreator.setErrorCallback { keyId ->
            Locator.from(app).locate(MailAppAnalytics::class.java).onPendingIntentCrash(keyId)
        }
    }
}
