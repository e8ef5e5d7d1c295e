/*
 * Formats a duration given in milliseconds as a coarse label for analytics: evaluate casts its
 * argument to Number and formatDuration picks the format from the whole seconds. Precision drops
 * as the duration grows, and every rounding step goes downward.
 */
package ru.pelraro.util

import ru.pelraro.analytics.LogEvaluator
import java.util.concurrent.TimeUnit

class CallTimeEvaluator : LogEvaluator<Any> { companion object {
    private const val LESS_10_SEC_ROUND_ACCURACY_IN_SECONDS = 0.5
    private const val LESS_60_SEC_ROUND_ACCURACY_IN_SECONDS = 10
    private const val LESS_600_SEC_ROUND_ACCURACY_IN_SECONDS = 60
    }

    override fun evaluate(e: Any): String {
        val timeInMilliSeconds = (e as Number).toLong()

        return formatDuration(timeInMilliSeconds)
    }

    override fun abort(): Boolean = false

    fun formatDuration(timeInMilliSeconds: Long) : String {
        // Truncates to whole seconds, so anything under 1000 ms, and any negative value, takes the
        // first branch and gives "0".
        val timeInSeconds = TimeUnit.MILLISECONDS.toSeconds(timeInMilliSeconds)
        return when {
            timeInSeconds <= 0 -> "0"
            timeInSeconds < 10L -> {
                // Works from the exact milliseconds and floors to half a second: 3700 ms gives
                // 3.5, and 4200 ms gives 4.0, which the whole-number check prints as "4".
                val seconds = roundToAccuracy(timeInMilliSeconds * 0.001, LESS_10_SEC_ROUND_ACCURACY_IN_SECONDS)
                if (seconds % 1 == 0.0) {
                    seconds.toInt().toString()
                } else {
                    seconds.toString()
                }
            }
            timeInSeconds < 20L -> "$timeInSeconds"
            // Floors to tens, so 47 s gives "40".
            timeInSeconds < 60L -> {
                "${roundToMultiple(timeInSeconds, LESS_60_SEC_ROUND_ACCURACY_IN_SECONDS)}"
            }
            // Floors to whole minutes and appends m: 125 s gives "2m", and exactly 600 s still
            // gives "10m".
            timeInSeconds <= 600L -> {
                "${TimeUnit.SECONDS.toMinutes(roundToMultiple(timeInSeconds, LESS_600_SEC_ROUND_ACCURACY_IN_SECONDS))}m"
            }
            else -> ">10m"
        }
    }

    private fun roundToAccuracy(time: Double, accuracy: Double) : Double =
            (time / accuracy).toInt() * accuracy

    private fun roundToMultiple(time: Long, accuracy: Int): Long =
            time / accuracy.toLong() * accuracy.toLong()

}
