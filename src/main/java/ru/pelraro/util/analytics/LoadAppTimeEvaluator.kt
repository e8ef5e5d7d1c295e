/*
 * Maps a load time in milliseconds to a bucket label for logging: zero or less gives "0", five
 * seconds and up give whole-second labels up to ">10sec", and shorter times are rounded down to
 * 100 ms and shifted up by 100.
 */
package ru.pelraro.util.analytics

import ru.pelraro.analytics.LogEvaluator

class LoadAppTimeEvaluator : LogEvaluator<Any> {

    companion object {

        private fun Long.roundToAccuracy(accuracy: Int): Long {
            return (this / accuracy) * accuracy
        }
    }

    fun getLoadTimeBucket(milliseconds: Long): String {
        if (milliseconds <= 0) return "0"
        if (milliseconds >= 10000) return ">10sec"
        val sec = 1000L
        // Labels name the upper bound of each second, so 9000 to 9999 ms gives "10sec".
        if (milliseconds >= 9 * sec) return "10sec"
        if (milliseconds >= 8 * sec) return "9sec"
        if (milliseconds >= 7 * sec) return "8sec"
        if (milliseconds >= 6 * sec) return "7sec"
        if (milliseconds >= 5 * sec) return "6sec"
        // Example: 1234 rounds down to 1200 and is reported as "1300"; 4999 gives "5000".
        return (100 + milliseconds.roundToAccuracy(100)).toString()
    }

    override fun evaluate(t: Any): String? {
        return getLoadTimeBucket((t as Number).toLong())
    }

    override fun abort(): Boolean {
        return false
    }
}
