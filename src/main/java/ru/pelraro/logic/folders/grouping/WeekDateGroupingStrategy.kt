/*
 * Week layout: the same TODAY, YESTERDAY and WEEK bounds as the month layout, then one
 * OLDER_THAN_WEEK header on the first older item.
 */
package ru.pelraro.logic.folders.grouping

import android.text.format.DateUtils
import ru.pelraro.logic.content.DateGroupingType
import ru.pelraro.logic.content.MailListItem

internal class WeekDateGroupingStrategy : DateGroupingStrategy() {
    override fun group(items: List<MailListItem<*>>) = items.apply {
        if (isEmpty()) {
            return@apply
        }
        val todayTime = today.time.time
        // The last bound of 0 is not repeating, so the walk stops after that item and an item
        // whose time is 0 ends it unlabeled.
        assignGroupingInfo(arrayOf(
            GroupingLogicData(false, todayTime, DateGroupingType.TODAY),
            GroupingLogicData(false, todayTime - DateUtils.DAY_IN_MILLIS, DateGroupingType.YESTERDAY),
            GroupingLogicData(false, todayTime - DateUtils.WEEK_IN_MILLIS, DateGroupingType.WEEK),
            GroupingLogicData(false, 0L, DateGroupingType.OLDER_THAN_WEEK)
        ), this)
    }
}
