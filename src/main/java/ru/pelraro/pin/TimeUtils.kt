package ru.pelraro.pin

/**
 * Time helpers of the PIN lock-out.
 */
object TimeUtils {
    /**
     * Seconds left of a lock-out of [lockSeconds] seconds that had [remainingAtStart] seconds left at
     * the elapsed-realtime [startMillis]; never below zero.
     */
    @JvmStatic
    fun computeRemaining(remainingAtStart: Long, startMillis: Long, nowMillis: Long): Long {
        val passedSeconds = if (nowMillis >= startMillis) (nowMillis - startMillis) / 1000 else 0L
        return (remainingAtStart - passedSeconds).coerceAtLeast(0L)
    }
}
