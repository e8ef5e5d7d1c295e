/*
 * Forwards a Boolean to the given Stat's sendProductEvents.
 */
package com.vk.stat

class ProductEventsReference(private val receiver: Stat): (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        receiver.sendProductEvents(value)
    }
}
