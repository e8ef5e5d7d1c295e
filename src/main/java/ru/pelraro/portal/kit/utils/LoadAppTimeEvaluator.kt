package ru.pelraro.portal.kit.utils

class LoadAppTimeEvaluator {

    /**
     * @property milliseconds Time in milliseconds, for which we want to assign a range in seconds
     * @return Time range label
     */
    fun formatLoadTime(milliseconds: Long): String {
        // Zero or negative durations, such as from a clock change, are reported as "0".
        return if (milliseconds <= 0) {
            "0"
        } else when {
            // Each label names the upper second bound, so 5000..5999 ms gives "6sec".
            milliseconds >= 10000 -> ">10sec"
            milliseconds >= 9000 -> "10sec"
            milliseconds >= 8000 -> "9sec"
            milliseconds >= 7000 -> "8sec"
            milliseconds >= 6000 -> "7sec"
            milliseconds >= 5000 -> "6sec"
            else -> {
                (roundToAccuracy(milliseconds, 100) + 100).toString()
            }
        }
    }

    /**
     * @property time Some time in milliseconds
     * @property accuracy = 100 mean, for example, 887 ms -> 800 ms
     */
    private fun roundToAccuracy(time: Long, accuracy: Int): Long {
        return (time.div(accuracy)) * accuracy
    }
}
