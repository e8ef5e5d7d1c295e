/*
 * Describes a tracing trigger: a tag with an optional limit, a sampling probability, the event
 * that starts it, the event of interest and a duration. Condition.Builder collects the fields
 * through chained setters, and build() rejects a missing tag, probability, start event or
 * duration, while the tag limit and interesting event have defaults. The companion factories wrap
 * the builder for four fixed pairs of start and interesting events, and Java callers get them as
 * static methods with an optional limit.
 */
package ru.ok.tracer

data class Condition(
    val tag: String,
    val tagLimit: Int,
    val probability: Long,
    val startEvent: String,
    val interestingEvent: String,
    val interestingDuration: Long
) {
    /**
     * Every setter returns the same Builder so calls can be chained, and the last call for a field
     * wins.
     */
    class Builder {
        private var tag: String? = null
        /**
         * Stays -1 unless setTagLimit is called, and the factories pass -1 when no limit argument
         * is given.
         */
        private var tagLimit: Int = -1
        private var probability: Long? = null
        private var startEvent: String? = null
        /**
         * Defaults to an empty string, so build() never rejects a condition for lacking an
         * interesting event.
         */
        private var interestingEvent: String = ""
        private var interestingDuration: Long? = null

        fun setTag(tag: String): Builder {
            this.tag = tag
            return this
        }

        fun setTagLimit(tagLimit: Int): Builder {
            this.tagLimit = tagLimit
            return this
        }

        fun setProbability(probability: Long): Builder {
            this.probability = probability
            return this
        }

        fun setStartEvent(startEvent: String): Builder {
            this.startEvent = startEvent
            return this
        }

        fun setInterestingEvent(interestingEvent: String): Builder {
            this.interestingEvent = interestingEvent
            return this
        }

        fun setInterestingDuration(interestingDuration: Long): Builder {
            this.interestingDuration = interestingDuration
            return this
        }

        fun build(): Condition {
            // The checks run in this order, so when several required fields are unset the
            // exception names the first; missing both tag and probability reports "tag is null".
            tag ?: throw IllegalArgumentException("tag is null")
            probability ?: throw IllegalArgumentException("probability is null")
            startEvent ?: throw IllegalArgumentException("startEvent is null")
            interestingDuration ?: throw IllegalArgumentException("interestingDuration is null")

            // The non-null assertions are needed because Kotlin does not smart-cast mutable
            // properties after the checks above, and they cannot fail at this point.
            return Condition(
                tag = tag!!,
                tagLimit = tagLimit,
                probability = probability!!,
                startEvent = startEvent!!,
                interestingEvent = interestingEvent,
                interestingDuration = interestingDuration!!
            )
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun createAppStartCondition(
            probability: Long,
            interestingDuration: Long,
            limit: Int = -1
        ): Condition {
            return Builder()
                .setTag("app_start")
                .setProbability(probability)
                .setInterestingDuration(interestingDuration)
                .setTagLimit(limit)
                .setStartEvent("app_start_begin")
                .setInterestingEvent("app_start_end")
                .build()
        }

        /**
         * Uses the same start event as createAppStartCondition, app_start_begin, but waits for
         * app_first_activity_created instead.
         */
        @JvmStatic
        @JvmOverloads
        fun createAppStartUiCondition(
            probability: Long,
            interestingDuration: Long,
            limit: Int = -1
        ): Condition {
            return Builder()
                .setTag("app_start_ui")
                .setProbability(probability)
                .setInterestingDuration(interestingDuration)
                .setTagLimit(limit)
                .setStartEvent("app_start_begin")
                .setInterestingEvent("app_first_activity_created")
                .build()
        }

        /**
         * Starts from app_first_activity_created, the event that createAppStartUiCondition ends
         * on, and watches for app_anr.
         */
        @JvmStatic
        @JvmOverloads
        fun createUiStartAnrCondition(
            probability: Long,
            interestingDuration: Long,
            limit: Int = -1
        ): Condition {
            return Builder()
                .setTag("ui_start_anr")
                .setProbability(probability)
                .setInterestingDuration(interestingDuration)
                .setTagLimit(limit)
                .setStartEvent("app_first_activity_created")
                .setInterestingEvent("app_anr")
                .build()
        }

        /**
         * Uses the same start event as createUiStartAnrCondition, but the interesting event is
         * app_freeze.
         */
        @JvmStatic
        @JvmOverloads
        fun createUiStartFreezeCondition(
            probability: Long,
            interestingDuration: Long,
            limit: Int = -1
        ): Condition {
            return Builder()
                .setTag("ui_start_freeze")
                .setProbability(probability)
                .setInterestingDuration(interestingDuration)
                .setTagLimit(limit)
                .setStartEvent("app_first_activity_created")
                .setInterestingEvent("app_freeze")
                .build()
        }
    }
}
