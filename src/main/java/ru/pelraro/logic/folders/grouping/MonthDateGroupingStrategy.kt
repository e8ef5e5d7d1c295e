/*
 * Month layout: items above the value of today are TODAY, then YESTERDAY and WEEK one day and
 * seven days lower, and older items get a MONTH header per month.
 */
package ru.pelraro.logic.folders.grouping

import android.text.format.DateUtils
import ru.pelraro.logic.content.DateGroupingType
import ru.pelraro.logic.content.MailListItem

internal class MonthDateGroupingStrategy : DateGroupingStrategy() {
    override fun group(items: List<MailListItem<*>>) = items.apply {
        if (isEmpty()) {
            return@apply
        }
        val todayTime = today.time.time
        // The list is labeled in place and returned; an empty list returns before any work, so the
        // array is never built for it.
        assignGroupingInfo(arrayOf(
            GroupingLogicData(false, todayTime, DateGroupingType.TODAY),
            GroupingLogicData(false, todayTime - DateUtils.DAY_IN_MILLIS, DateGroupingType.YESTERDAY),
            GroupingLogicData(false, todayTime - DateUtils.WEEK_IN_MILLIS, DateGroupingType.WEEK),
            GroupingLogicData(true, 0L, DateGroupingType.MONTH)
        ), this)
    }
}
