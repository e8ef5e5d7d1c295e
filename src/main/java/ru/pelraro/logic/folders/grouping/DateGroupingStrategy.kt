/*
 * Labels mail list items with date-section headers by walking them once against an ordered array
 * of time bounds built by a subclass. An item above the current bound belongs to that group;
 * otherwise the walk moves to the next bound or, for a repeating entry, lowers it by one month and
 * retries the item. Only the first item of each group gets a DateGroupingInfo written.
 */
package ru.pelraro.logic.folders.grouping

import java.util.Calendar
import java.util.Date
import ru.pelraro.logic.content.DateGroupingInfo
import ru.pelraro.logic.content.DateGroupingType
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.MonthRepresentation
import ru.pelraro.utils.clearTime

internal abstract class DateGroupingStrategy : GroupingStrategy {

    /**
     * Both helpers below overwrite this shared instance's time before reading it, so no call
     * depends on an earlier one.
     */
    private val calendar = Calendar.getInstance()

    /**
     * timeForCheck is an exclusive lower bound on item time; isRepeat makes the walk lower it
     * month by month instead of moving on.
     */
    data class GroupingLogicData(val isRepeat: Boolean, val timeForCheck: Long, val dateGroupingType: DateGroupingType)

    private fun monthRepresentation(itemTime: Long) = calendar.let {
        it.time = Date(itemTime)
        // Calendar.MONTH is zero-based, so an item in March gives month 2.
        MonthRepresentation(it[Calendar.MONTH], it[Calendar.YEAR])
    }

    /**
     * Day 1 of the month before the one holding timeForCheck, after clearTime: a time on 15 March
     * gives 1 February.
     */
    private fun previousMonthStart(timeForCheck: Long): Long = calendar.apply {
        timeInMillis = timeForCheck
        set(Calendar.DAY_OF_MONTH, 1)
        clearTime(this)
        add(Calendar.MONTH, -1)
    }.timeInMillis

    protected val today: Calendar get() = Calendar.getInstance().apply { time = Date(); clearTime(this) }

    protected fun assignGroupingInfo(groupingInfosArray: Array<GroupingLogicData>, mailListItems: List<MailListItem<*>>) {
        var index = 0
        var lastCounterState = -1
        var counterState = 0
        // Requires a non-empty array, or this index throws.
        var currentGroupInfo = groupingInfosArray[counterState]
        var currentGroupingInfoToSet: DateGroupingInfo? = null
        // An item is only passed once it falls into the current group; otherwise the same item
        // is checked again against the repeated or the next group.
        while (index < mailListItems.size) {
            val mailListItem = mailListItems[index]
            mailListItem.itemTimeMillis().let { itemTimeMillis ->
                when {
                    itemTimeMillis > currentGroupInfo.timeForCheck -> {
                        // Non-last groups label only their first match; the last group enters for
                        // every item and relies on the equality check to write only when the month
                        // changes.
                        if (lastCounterState != counterState || counterState == groupingInfosArray.lastIndex) {
                            val monthRepresentation = if (currentGroupInfo.dateGroupingType == DateGroupingType.MONTH) {
                                monthRepresentation(itemTimeMillis)
                            } else null
                            DateGroupingInfo(currentGroupInfo.dateGroupingType, monthRepresentation).apply {
                                if (this != currentGroupingInfoToSet) {
                                    currentGroupingInfoToSet = this
                                    mailListItem.groupingInfo = currentGroupingInfoToSet
                                }
                            }
                            // A non-repeating last group, such as OLDER_THAN_WEEK, ends the walk
                            // after its first item, leaving later items untouched.
                            if (counterState == groupingInfosArray.lastIndex) {
                                if (currentGroupInfo.isRepeat) {
                                    if (currentGroupInfo.timeForCheck == 0L) {
                                        // With a first item in March, the bound becomes 1
                                        // February, so later March items reuse the header and a
                                        // February item gets a new one.
                                        currentGroupInfo = currentGroupInfo.copy(timeForCheck = previousMonthStart(itemTimeMillis))
                                        lastCounterState = -1
                                    }
                                } else return
                            } else {
                                lastCounterState = counterState
                            }
                        }
                        index++
                    }
                    currentGroupInfo.isRepeat -> {
                        // Retries the same item one month lower, so an item in December against 1
                        // February needs two passes.
                        currentGroupInfo = currentGroupInfo.copy(timeForCheck = previousMonthStart(currentGroupInfo.timeForCheck))
                        lastCounterState = -1
                    }
                    else -> {
                        // Running past the array ends the walk, as in the week layout for an item
                        // whose time is 0.
                        counterState++
                        if (counterState < groupingInfosArray.size) {
                            currentGroupInfo = groupingInfosArray[counterState]
                        } else {
                            return
                        }
                    }
                }
            }
        }
    }

}
