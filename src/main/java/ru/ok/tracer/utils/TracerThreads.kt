/*
 * Gives the Tracer code shared places to run work. A single scheduler thread runs tasks one at a
 * time in submission order, a lazily built cached pool handles background I/O, and the main looper
 * takes UI-thread posts.
 */
package ru.ok.tracer.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicInteger

object TracerThreads {
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "tracer-scheduler")
    }

    /**
     * Created on the first runAsync call. Threads are named tracer-io-0, tracer-io-1 and so on,
     * and idle ones are reused.
     */
    private val bgIoExecutor: ExecutorService by lazy {
        val tid = AtomicInteger(0)
        Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "tracer-io-${tid.getAndIncrement()}")
        }
    }

    fun execute(runnable: Runnable) {
        scheduler.execute(runnable)
    }

    /**
     * Runs on the same single scheduler thread as execute, so it shares that queue and ordering.
     */
    fun runOnWorker(runnable: Runnable) = execute(runnable)

    /**
     * Builds a fresh Handler on every call. This works from any thread because the main looper
     * always exists.
     */
    fun postToMainThread(runnable: Runnable) {
        // Posts the runnable to the main looper, so it runs on the main thread.
        Handler(Looper.getMainLooper()).post(runnable)
    }

    /**
     * submit() captures any exception the runnable throws inside the returned Future. Callers see
     * it only through Future.get().
     */
    fun runAsync(runnable: Runnable): Future<*> {
        return bgIoExecutor.submit(runnable)
    }
}
