/*
 * Setup step for the calendar widget whose setUp does nothing; only its log tag and debug level
 * are configured.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "SetUpCalendarWidget", logLevel = Level.D)
class SetUpCalendarWidget : SetUp {
    override fun setUp(app: MailApplication) {
    }
}
