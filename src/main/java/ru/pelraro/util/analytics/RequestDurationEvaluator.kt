/*
 * Turns a numeric duration into a bucket label: values above 10000 become "10000+", all others
 * fall into ten-wide ranges.
 */
package ru.pelraro.util.analytics

import ru.pelraro.analytics.LogEvaluator

class RequestDurationEvaluator : LogEvaluator<Any> {
    override fun evaluate(data: Any): String {
        return (data as Number).toLong().toRangeLabel()
    }

    override fun abort(): Boolean {
        return false
    }

    @JvmName("toRangeLabelOf") fun toRangeLabel(value: Long): String = value.toRangeLabel()

    @JvmName("longToRangeLabel")
    fun Long.toRangeLabel() : String {
        if (this > 10000) {
            return "10000+"
        }
        // Integer division floors to the ten-block: 1234 gives 1230, so the label is "1230_1240";
        // exactly 10000 gives "10000_10010".
        var low = this / 10 * RANGE_BY_SECONDS
        val higher = low + RANGE_BY_SECONDS
        return "${low}_${higher}"
    }

    companion object {

        private const val RANGE_BY_SECONDS = 10
    }
}
