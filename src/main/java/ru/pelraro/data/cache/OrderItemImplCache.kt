/*
 * Caches order items by Int id and notifies observers of each stored item's URI after a put.
 */
package ru.pelraro.data.cache

import ru.pelraro.data.dao.MailUriMapper
import ru.pelraro.data.dao.ResourceObservable
import ru.pelraro.data.entities.OrderItemImpl
import ru.pelraro.logic.content.MailboxContext

class OrderItemImplCache(mContext: MailboxContext, resourceObservable: ResourceObservable) : SimpleCacheImpl<OrderItemImpl, Int>(mContext, resourceObservable) {

    override fun put(id: Int, item: OrderItemImpl) {
        super.put(id, item)
        // This URI is built after super.put has stored the item, so an item whose mailThread is
        // null stays cached even though the !! throws here.
        notifyResourceChanged(MailUriMapper.getOrderItemUri(item.account, item.id, item.mailThread!!.generatedId))
    }
}
