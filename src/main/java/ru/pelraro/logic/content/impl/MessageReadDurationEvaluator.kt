/*
 * Turns a read duration in milliseconds into a coarse seconds bucket string for an analytics log
 * evaluator. Durations under three seconds set the aborted flag, so abort() tells the caller to
 * drop the value.
 */
package ru.pelraro.logic.content.impl

import ru.pelraro.analytics.LogEvaluator

class MessageReadDurationEvaluator : LogEvaluator<Any?> {
    companion object;

    private var aborted: Boolean = false

    override fun abort() = aborted

    override fun evaluate(value: Any?): String {
        // The value must be a Number; anything else fails the cast with an exception.
        return formatReadDuration((value as Number).toLong())
    }

    fun formatReadDuration(readDuration: Long): String {
        if (readDuration < 3000) {
            aborted = true
            return ""
        }
        // Rounds up, so 10,001 ms becomes 11 seconds, and the next branch then turns that into
        // "20".
        val durationInSeconds = Math.ceil(readDuration / 1000.0).toLong()
        if (durationInSeconds > 120) {
            return "over 120"
        }
        if (durationInSeconds > 10) {
            // round up to the next multiple of ten
            val remainder = durationInSeconds % 10
            return if (remainder <= 0) durationInSeconds.toString() else (durationInSeconds - remainder + 10).toString()
        }
        if (durationInSeconds > 3) {
            return durationInSeconds.toString()
        }
        // Exactly 3000 ms is the only input that reaches here with 3 seconds; it is reported as
        // "4", the same bucket as 3001 to 3999 ms.
        return if (readDuration == 3000L) (durationInSeconds + 1).toString() else ""
    }
}
