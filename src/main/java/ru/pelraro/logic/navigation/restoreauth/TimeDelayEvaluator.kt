/*
 * Turns a delay in seconds into a coarse analytics label. Zero or less gives "0", more than 172800
 * seconds gives a fixed "Over" label, and anything else gives a bracketed range.
 */
package ru.pelraro.logic.navigation.restoreauth

import ru.pelraro.analytics.LogEvaluator

class TimeDelayEvaluator : LogEvaluator<Any?> {
    override fun evaluate(source: Any?): String {
        return formatDelay((source as Number).toInt())
    }

    override fun abort(): Boolean = false

    fun formatDelay(delay: Int): String {
        val t = delay
        return when {
            t > 48 * 60 * 60 -> overLimitLabel
            t <= 0 -> "0"
            else -> {
                // Worked example with K = 1800: t = 4000 gives start 2*48 = 96 and end 3*48 = 144,
                // so the label is "[96 - 144]".
                val start = (t / K) * NUMBER_OF_FULL_DAY_SLOTS
                val end = ((t + K) / K) * NUMBER_OF_FULL_DAY_SLOTS
                "[$start - $end]"
            }
        }
    }

    companion object {
        private const val K = 30 * 60
        private const val NUMBER_OF_FULL_DAY_SLOTS = 48

        /**
         * Evaluates to "Over4608", since 172800 / 1800 = 96 and 96 * 48 = 4608.
         */
        private val overLimitLabel: String = run {
            val maxDelayDays = 2
            val overLimitSeconds = maxDelayDays * 24 * 60 * 60
            val overLimitSlot = (overLimitSeconds / K) * NUMBER_OF_FULL_DAY_SLOTS
            "Over$overLimitSlot"
        }
    }
}
