/*
 * Turns a millisecond duration into a coarse label, and separately into a speed word. format works
 * on the absolute value and prefixes a minus sign for negative input. describeSpeed ignores the
 * sign.
 */
package ru.pelraro.ads.utils

internal object LoadAdsTimeFormatter {
    fun format(milliseconds: Long): String {
        val timeToPrint: String
        val accuracyLevel1: Long = 100
        val accuracyLevel2: Long = 1000
        val accuracyLevel3: Long = 5000
        val limitLevel1: Long = accuracyLevel2 * 5
        val limitLevel2: Long = accuracyLevel3 * 6
        val limitLevel3: Long = accuracyLevel2 * 60
        val absValue = Math.abs(milliseconds)
        // Each band floors to its step and adds one step. 1234 gives 1200+100 = "1300" with no
        // unit, 7400 gives (7000+1000)/1000 = "8sec", and 42000 gives (40000+5000)/1000 = "45sec".
        // 60000 and above give ">60sec".
        timeToPrint = if (absValue == 0L) {
            "0"
        } else if (absValue >= limitLevel3) {
            ">60sec"
        } else if (absValue >= limitLevel2) {
            "${(roundToAccuracy(absValue, accuracyLevel3.toInt()) + accuracyLevel3) / accuracyLevel2}sec"
        } else if (absValue >= limitLevel1) {
            "${(roundToAccuracy(absValue, accuracyLevel2.toInt()) + accuracyLevel2) / accuracyLevel2}sec"
        } else {
            "${roundToAccuracy(absValue, accuracyLevel1.toInt()) + accuracyLevel1}"
        }
        return if (milliseconds < 0) "-$timeToPrint" else timeToPrint
    }

    private fun roundToAccuracy(time: Long, accuracy: Int): Long {
        // Truncates to a multiple of accuracy, e.g. 1234 at accuracy 100 gives 1200.
        return time / accuracy * accuracy.toLong()
    }

    fun describeSpeed(milliseconds: Long): String {
        val absValue = Math.abs(milliseconds)

        // The bounds are inclusive upper limits checked in order, e.g. 250 gives "instantly2", and
        // anything above 30000 gives "fail".
        return when {
            absValue <= 100 -> {
                "instantly1"
            }
            absValue <= 300 -> {
                "instantly2"
            }
            absValue <= 500 -> {
                "instantly3"
            }
            absValue <= 1000 -> {
                "very-fast"
            }
            absValue <= 2000 -> {
                "fast"
            }
            absValue <= 4000 -> {
                "moderate"
            }
            absValue <= 8000 -> {
                "slightly-slow"
            }
            absValue <= 15000 -> {
                "slow"
            }
            absValue <= 30000 -> {
                "very-slow"
            }
            else -> {
                "fail"
            }
        }
    }
}
