/*
 * Applies one Boolean to both product and benchmark event sending on Stat.
 */
package com.vk.stat

object SendEventsToggle: (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        Stat.sendProductEvents(value)
        Stat.sendBenchmarkEvents(value)
    }
}
