/*
 * Runs tasks on one lazily created background thread after a millisecond delay, keeping each
 * task's pending future so it can be cancelled.
 */
package androidx.recyclerview.widget.internal

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

internal object AsyncTaskScheduler: TaskScheduler {

    private val executor: ScheduledExecutorService by lazy {
        Executors.newScheduledThreadPool(1) {
            return@newScheduledThreadPool Thread(it, "vk-viewpool-thread")
        }
    }
    private val pendingFutures = ConcurrentHashMap<Runnable, Future<*>>()

    override fun schedule(task: Runnable, delay: Long) {
        // Rescheduling the same Runnable replaces its stored future.
        pendingFutures[task] = executor.schedule(task, delay, TimeUnit.MILLISECONDS)
    }

    override fun cancel(task: Runnable) {
        // Passing true interrupts a running task.
        pendingFutures.remove(task)?.cancel(true)
    }

}
