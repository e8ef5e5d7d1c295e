/*
 * Date buckets for grouping items: today, yesterday, week, older than a week, and month.
 */
package ru.pelraro.logic.content

enum class DateGroupingType {
    TODAY,
    YESTERDAY,
    WEEK,
    OLDER_THAN_WEEK,
    MONTH
}
