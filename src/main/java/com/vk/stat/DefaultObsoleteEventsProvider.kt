/*
 * Supplies ObsoleteEventsStrategy.DEFAULT each time it is invoked.
 */
package com.vk.stat

import com.vk.stat.strategy.ObsoleteEventsStrategy

object DefaultObsoleteEventsProvider: () -> ObsoleteEventsStrategy {
    override fun invoke(): ObsoleteEventsStrategy = ObsoleteEventsStrategy.DEFAULT
}
