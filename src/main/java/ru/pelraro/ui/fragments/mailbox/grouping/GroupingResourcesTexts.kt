/*
 * Holds the label texts for the date group headers; monthsTexts is indexed by month number,
 * starting at 0.
 */
package ru.pelraro.ui.fragments.mailbox.grouping

data class GroupingResourcesTexts(
    private val todayText: String,
    private val yesterdayText: String,
    private val inWeekText: String,
    private val inWeekAgoText: String,
    val monthsTexts: List<String>?,
) {
    val today: String
        get() = todayText

    val yesterday: String
        get() = yesterdayText

    val inWeek: String
        get() = inWeekText

    val inWeekAgo: String
        get() = inWeekAgoText
}
