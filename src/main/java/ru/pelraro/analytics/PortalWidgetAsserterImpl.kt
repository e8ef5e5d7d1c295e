/*
 * Reports widget failures through the Asserter framework under a tag chosen by the caller,
 * attaching the message and, on request, logs from the context.
 */
package ru.pelraro.analytics

import android.content.Context
import ru.pelraro.search.portalwidget.PortalWidgetAsserter
import ru.pelraro.util.asserter.Asserter
import ru.pelraro.util.asserter.Assertions
import ru.pelraro.util.asserter.Descriptions
import ru.pelraro.util.asserter.Descriptions.constant

internal class PortalWidgetAsserterImpl(private val context: Context) : PortalWidgetAsserter {
    override fun fail(asserterName: String, message: String, cause: Throwable?, withLogs: Boolean) {
        val dispositions = ArrayList<Asserter.Description>().apply {
            add(constant(message))
            if (withLogs) {
                add(Descriptions.logDescription(context))
            }
        }
        val reporter: Asserter = Assertions.forTag(context, asserterName)
        // With a cause, the failure is recorded as an error carrying its Throwable; without one,
        // only the message is logged. Both paths use the same composite description.
        cause?.let {
            reporter.recordError(message, it, Descriptions.composite(*dispositions.toTypedArray()))
        } ?: reporter.logMessage(message, Descriptions.composite(*dispositions.toTypedArray()))
    }
}
