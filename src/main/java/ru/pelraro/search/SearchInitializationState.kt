package ru.pelraro.search

object SearchInitializationState {

    @Volatile
    private var startTime = 0L

    @Volatile
    private var endTime = 0L

    @JvmStatic
    @Volatile
    var isFinished: Boolean = false

    @Volatile
    var isInitialized: Boolean = false

    /**
     * Set once a failed or unfinished initialization has been reported, so it is reported once.
     */
    @Volatile
    private var reported: Boolean = false

    @JvmStatic
    fun isReported() = reported

    @JvmStatic
    fun setReported(reported: Boolean) {
        this.reported = reported
    }

    /**
     * Initialization ran to its end without the search becoming ready.
     */
    @JvmStatic
    fun isInitializationFailed() = isFinished && !isInitialized

    /**
     * Not volatile, unlike the other fields; reads on another thread may see a stale value.
     */
    private var warm: Boolean = false

    // Time from start to end, or to now while initialization is still running.
    @JvmStatic
    fun getDurationBucket(): String {
        // Zero when initialization never started, so the bucket reads "0".
        val duration = when {
            endTime > 0 -> endTime - startTime
            startTime > 0 -> System.currentTimeMillis() - startTime
            else -> 0L
        }
        return toBucket(duration)
    }

    /**
     * Time since initialization ended; meaningful only after setEndTime, otherwise measures from
     * epoch and lands in ">10".
     */
    @JvmStatic
    fun getElapsedBucket(): String =
        toBucket(System.currentTimeMillis() - endTime)

    @JvmStatic
    fun setIsWarm(warmUp: Boolean) {
        warm = warmUp
    }

    @JvmStatic
    fun isWarm() = warm

    fun setStartTime(time: Long) {
        startTime = time
    }

    fun setEndTime(time: Long) {
        endTime = time
    }

    /**
     * Milliseconds to a coarse label, e.g. 2400 -> "3", 500 -> "1", 12000 -> ">10".
     */
    private fun toBucket(durationMls: Long): String {
        return when {
            durationMls == 0L -> "0"
            durationMls < 500 -> "0_5"
            durationMls < 1_000 -> "1"
            durationMls < 3_000 -> "3"
            durationMls < 5_000 -> "5"
            durationMls < 10_000 -> "10"
            else -> ">10"
        }
    }
}
