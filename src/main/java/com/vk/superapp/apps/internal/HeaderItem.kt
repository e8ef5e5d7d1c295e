/*
 * Header row for an apps section. Rows count as the same when their section ids match, but their
 * content is equal only when the whole sections are equal.
 */
package com.vk.superapp.apps.internal

import com.vk.superapp.api.dto.app.AppsSection

internal class HeaderItem(val section: AppsSection) : BaseAppItem() {
    override var viewType: Int = 0

    override fun checkEquals(item: BaseAppItem): Boolean {
        if (item !is HeaderItem) return false
        return section == item.section
    }

    override fun checkTheSame(item: BaseAppItem): Boolean {
        return item is HeaderItem && item.section.id == this.section.id
    }
}
