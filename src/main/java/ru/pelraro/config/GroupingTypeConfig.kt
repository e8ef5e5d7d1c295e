/*
 * Lists the grouping choices: no grouping, by weeks, or by months.
 */
package ru.pelraro.config

enum class GroupingTypeConfig {
    NONE, WEEKS, MONTHS
}
