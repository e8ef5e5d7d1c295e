/*
 * Creates a single-thread executor whose worker thread carries the requested name.
 */
package com.vk.stat

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object SingleThreadExecutorFactory : (String) -> ExecutorService {

    private fun createSingleThreadExecutor(threadName: String): ExecutorService {
        // Each invocation builds a separate executor, and its thread factory gives every thread it
        // creates the name threadName.
        return Executors.newSingleThreadExecutor { r -> createThread(threadName, r) }
    }

    private fun createThread(threadName: String, r: Runnable): Thread {
        return Thread(r, threadName)
    }

    override fun invoke(threadName: String): ExecutorService = createSingleThreadExecutor(threadName)
}
