/*
 * Binds one item id to the presenter's badge update, so each new badge info updates that item.
 */
package com.vk.superapp.apps.redesignv2.catalog

import com.vk.superapp.api.dto.menu.BadgeInfo

internal class BadgeInfoUpdateLambda(
    private val presenter: VKAppsCatalogPresenter,
    private val itemId: String
) : (BadgeInfo) -> Unit {

    override fun invoke(updatedBadgeInfo: BadgeInfo) {
        presenter.updateItemBadgeInfo(itemId, null, updatedBadgeInfo)
    }
}
