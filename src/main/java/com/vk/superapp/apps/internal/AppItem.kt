/*
 * Wraps one mini app as a list row: rows holding equal app values are equal, while rows whose apps
 * share an id count as the same element.
 */
package com.vk.superapp.apps.internal

import com.vk.superapp.api.dto.app.WebApiApplication

open class AppItem(val app: WebApiApplication) : BaseAppItem() {

    override var viewType: Int = ITEM_APP

    override fun checkEquals(item: BaseAppItem): Boolean {
        return item is AppItem && app == item.app
    }

    override fun checkTheSame(item: BaseAppItem): Boolean {
        return item is AppItem && item.app.id == app.id
    }
}
