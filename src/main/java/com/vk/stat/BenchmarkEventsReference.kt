/*
 * Forwards a Boolean to the given Stat's sendBenchmarkEvents.
 */
package com.vk.stat

class BenchmarkEventsReference(private val receiver: Stat): (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        receiver.sendBenchmarkEvents(value)
    }
}
