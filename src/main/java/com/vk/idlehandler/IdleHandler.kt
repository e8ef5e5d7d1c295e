/*
 * Runs posted tasks on the main thread when its message queue goes idle, or at the latest when an
 * execution window after the delay ends. post sends two messages tagged with the task. The first
 * queues the task and installs this object as an idle handler, and the second runs the task only
 * if it is still queued. queueIdle runs one queued task per idle pass while all providers report
 * idle, and removes that task's pending messages.
 */
package com.vk.idlehandler

import android.os.Handler
import android.os.Looper
import android.os.MessageQueue
import android.os.SystemClock
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.LinkedBlockingQueue

internal class IdleHandler(
        private val executionWindow: Long = DEFAULT_EXECUTION_WINDOW
) : MessageQueue.IdleHandler {

    companion object {
        const val DEFAULT_EXECUTION_WINDOW = 400L

        /**
         * Providers are held weakly, so one that is no longer referenced drops out without a call
         * to unregister.
         */
        private val idleProviders: MutableSet<IdleProvider> =
                Collections.newSetFromMap(Collections.synchronizedMap(WeakHashMap()))

        fun register(provider: IdleProvider): Boolean = idleProviders.add(provider)

        fun unregister(provider: IdleProvider): Boolean = idleProviders.remove(provider)
    }

    private var isRegistered = false
    private val handler = Handler(Looper.getMainLooper())
    private val tasks = LinkedBlockingQueue<Runnable>()

    fun cancel(task: Runnable) {
        tasks.remove(task)
        handler.removeCallbacksAndMessages(task)
    }

    fun cancelAll(): List<Runnable> {
        val copy = ArrayList(tasks)
        tasks.clear()
        handler.removeCallbacksAndMessages(null)
        return copy
    }

    @JvmOverloads
    fun post(task: Runnable, delay: Long = 0L) = post(task, delay, executionWindow)

    internal fun post(task: Runnable, delay: Long = 0L, window: Long) {
        val time = SystemClock.uptimeMillis() + delay

        handler.postAtTime({
            if (!isRegistered) {
                isRegistered = true
                Looper.myQueue().addIdleHandler(this)
            }

            tasks.offer(task)
        }, task, time)

        // With a delay of 200 and a window of 400, the task is queued at now+200 and forced to run
        // at now+600 if no idle pass took it first.
        handler.postAtTime({
            if (tasks.contains(task)) {
                task.run()
                cancel(task)
            }
        }, task, time + window)
    }

    override fun queueIdle(): Boolean {
        if (idleProviders.all { it.isIdle() } && !tasks.isEmpty()) {
            tasks.poll()?.also {
                handler.removeCallbacksAndMessages(it)
                it.run()
            }
        }

        // Returning false removes this idle handler from the queue, and the cleared flag lets the
        // next post install it again.
        isRegistered = !tasks.isEmpty()
        return isRegistered
    }

}
