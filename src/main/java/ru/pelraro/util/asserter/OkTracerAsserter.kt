/*
 * Sends assertion reports to Tracer crash reporting on an IO coroutine, away from the caller's
 * thread. It flattens the description through IterableVisitor and drops blank entries. It writes
 * each remaining entry as a line, then the message, and finally records the throwable.
 */
package ru.pelraro.util.asserter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.ok.tracer.crash.report.TracerCrashReport

class OkTracerAsserter : Asserter {
    /**
     * removeAll drops every element equal to one of these, so repeated blank entries all go.
     */
    private val ignoredLines = listOf("", null, "\n")
    /**
     * The scope is never cancelled, and reports from separate calls may interleave.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())

    private fun writeReport(message: String, description: Asserter.Description) {
        val visitor = IterableVisitor()
        description.accept(visitor)
        val descriptionString = visitor.iterable
        val filteredDescriptionString = descriptionString
            .toMutableList()
            .also { it.removeAll(ignoredLines) }

        filteredDescriptionString.forEach {
            TracerCrashReport.f("$it\n")
        }

        TracerCrashReport.f(message)
    }

    private fun makeReport(
        message: String,
        cause: Throwable,
        description: Asserter.Description
    ) {
        // Within one report, the lines are written before the throwable is recorded.
        scope.launch {
            writeReport(message, description)
            TracerCrashReport.h(cause)
        }
    }

    override fun logMessage(message: String, description: Asserter.Description) {
        // Made in the calling thread, so its stack trace points at the caller, not at the
        // coroutine.
        val selfThrown = RuntimeException()
        makeReport(
            message = message,
            cause = selfThrown,
            description = description,
        )
    }

    override fun recordError(
        message: String,
        cause: Throwable,
        description: Asserter.Description
    ) {
        makeReport(
            message = message,
            cause = cause,
            description = description,
        )
    }
}
