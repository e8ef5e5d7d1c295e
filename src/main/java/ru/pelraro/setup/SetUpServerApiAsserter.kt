/*
 * Registers an Asserter, created lazily as a service, that sends each failure to the assertions
 * utility, tagged with the asserter's name. The message always goes into one composite
 * description, and a log description joins it only when requested. A failure with a cause is
 * recorded as an error; a failure without one is only logged as a message.
 */
package ru.pelraro.setup

import android.content.Context
import ru.pelraro.MailApplication
import ru.pelraro.serverapi.Asserter
import ru.pelraro.util.asserter.Assertions
import ru.pelraro.util.asserter.Descriptions

internal class SetUpServerApiAsserter :
    SetUpServiceLazy<Asserter>(Asserter::class.java) {

    override fun createService(application: MailApplication): Asserter {
        return ServerApiAsserter(application)
    }

    private class ServerApiAsserter(private val context: Context) : Asserter {
        override fun fail(asserterName: String, message: String, cause: Throwable?, withLogs: Boolean) {
            val descriptions = mutableListOf<ru.pelraro.util.asserter.Asserter.Description>()
            descriptions.add(Descriptions.constant(message))
            // The log description is attached only when the caller asks for it, so the default
            // report carries just the message.
            if (withLogs) {
                descriptions.add(Descriptions.logDescription(context))
            }
            with(Assertions.forTag(context, asserterName)) {
                if (cause == null) {
                    logMessage(message, Descriptions.composite(*descriptions.toTypedArray()))
                } else {
                    recordError(message, cause, Descriptions.composite(*descriptions.toTypedArray()))
                }
            }
        }
    }
}
