package ru.pelraro.appmetricstracker.api.sender

abstract class DataBucketizer<T>() {

    companion object

    abstract fun toBucket(value: T): String

    /**
     * The Int is widened to Long so the same bucket arithmetic serves both types.
     */
    protected fun Int.formatIntBucket(step: Int, stepSuffix: String): String {
        return toLong().formatBucket(step.toLong(), stepSuffix)
    }

    protected fun Long.formatBucket(step: Long, stepSuffix: String = ""): String {
        // Rounds down to a multiple of step: 137 with step 50 gives base 100 and the label
        // "100_150" plus the suffix.
        val base = this - (this % step)
        return base.toString() + "_" + (base + step) + stepSuffix
    }
}
