/*
 * Supplies an executor from Stat.executorFactory named for the action thread.
 */
package com.vk.stat

import java.util.concurrent.ExecutorService

object ActionThreadExecutorProvider: () -> ExecutorService {
    override fun invoke(): ExecutorService = Stat.executorFactory("VKStatsActionThread")
}
