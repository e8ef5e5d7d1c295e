/*
 * Base for turning a value into a range-label string. Subclasses implement bucketize, and toBucket
 * calls it.
 */
package ru.pelraro.appmetricstracker.api.sender

abstract class DataBucketizer<in T>() {

    companion object {}

    abstract fun bucketize(value: T): String

    fun toBucket(value: T): String = bucketize(value)

    protected fun formatIntBucket(value: Int, step: Int, postfix: String): String {
        return formatBucket(value.toLong(), step.toLong(), postfix)
    }

    protected fun formatBucket(value: Long, step: Long, postfix: String = ""): String {
        // Rounds down to a multiple of step, so value 1234 with step 500 gives base 1000 and the
        // label 1000_1500 plus postfix.
        val base = value - (value % step)
        return base.toString() + "_" + (base + step) + postfix
    }
}
