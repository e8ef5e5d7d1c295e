/*
 * Wraps a list of activity entries as one row of type ITEM_LIST_ACTIVITIES; two such rows are
 * equal, and count as the same row, only when their activity lists are equal.
 */
package com.vk.superapp.apps.internal

import com.vk.superapp.api.dto.app.WebAppActivities

internal class ActivitiesListItem(val activities: List<WebAppActivities>) :
    BaseAppItem() {

    override var viewType: Int = ITEM_LIST_ACTIVITIES

    override fun checkEquals(item: BaseAppItem): Boolean {
        if (item !is ActivitiesListItem) return false
        return activities == item.activities
    }

    override fun checkTheSame(item: BaseAppItem): Boolean {
        return item is ActivitiesListItem && item.activities == activities
    }

}
