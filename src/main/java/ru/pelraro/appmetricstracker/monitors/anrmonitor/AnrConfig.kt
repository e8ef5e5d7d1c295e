/*
 * Immutable ANR settings built through Builder; the timeout defaults to 2000 ms unless set before
 * build().
 */
package ru.pelraro.appmetricstracker.monitors.anrmonitor

class AnrConfig private constructor(
    val timeoutMs: Long,
) {
    class Builder() {
        private var timeoutMs: Long = 2000L

        fun build(): AnrConfig = AnrConfig(timeoutMs = timeoutMs)

        fun setTimeoutMs(timeoutMs: Long) {
            this.timeoutMs = timeoutMs
        }

        /**
         * Alias of setTimeoutMs; it returns Unit, so calls cannot be chained.
         */
        fun timeoutMs(timeoutMs: Long) = setTimeoutMs(timeoutMs)
    }

    companion object
}
