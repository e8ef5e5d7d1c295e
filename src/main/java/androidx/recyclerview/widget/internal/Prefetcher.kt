package androidx.recyclerview.widget.internal

import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import androidx.recyclerview.widget.RecyclerView
import java.util.Queue
import java.util.concurrent.PriorityBlockingQueue

@MainThread
internal sealed class Prefetcher(
    protected val scheduler: TaskScheduler
) {

    interface Callback {
        // Save*
        @AnyThread
        fun createViewHolder(viewType: Int): RecyclerView.ViewHolder
        @MainThread
        fun saveViewHolder(viewHolder: RecyclerView.ViewHolder)
        @MainThread
        fun saveCreateTime(viewType: Int, duration: Long)

        // Stats
        @MainThread
        fun needToPrefetch(task: PrefetchTask): Boolean
        @MainThread
        fun willCreateInTime(viewType: Int, timeNs: Long, deadlineNs: Long): Boolean

        // Logs every prefetching
        @AnyThread
        fun log(task: PrefetchTask, msg: String)

        // Logs errors
        @AnyThread
        fun logException(task: PrefetchTask, e: Throwable)
    }

    private var started: Boolean = false
    private val queue = PriorityBlockingQueue<PrefetchTask>()
    private val loop = PrefetchRunnable()

    /**
     * Sets a provided task to the queue
     */
    fun offer(task: PrefetchTask) {
        // Checked before offering: scheduling only on the empty-to-nonempty change avoids stacking
        // loop runs.
        val isEmpty = queue.isEmpty()
        queue.offer(task)
        if (isEmpty && started) {
            // Before start, queued tasks wait for start to schedule the loop.
            scheduler.schedule(loop)
        }
    }

    fun start() {
        if (started) {
            return
        }
        // Set before scheduling so the loop sees started as true on its first run.
        started = true
        scheduler.schedule(loop)
        this.onStart()
    }

    fun stop() {
        if (!started) {
            return
        }
        started = false
        // Cleared before cancel so a loop run still in flight finds nothing more and does not
        // reschedule.
        queue.clear()
        scheduler.cancel(loop)
        this.onStop()
    }

    /**
     * Executes a prefetching. The function returns a delay to his next invocation in nanoseconds.
     */
    @AnyThread
    @Throws(InterruptedException::class)
    abstract fun tryPrefetch(queue: Queue<PrefetchTask>): Long

    open fun onStart() {}
    open fun onStop() {}

    private inner class PrefetchRunnable : Runnable {

        override fun run() {
            // Any failure, including interruption, logs against the head task and drops it; the
            // loop then goes on with the remaining tasks.
            val delayNs = try {
                tryPrefetch(queue)
            } catch (e: Throwable) {
                queue.poll()?.let { task ->
                    task.callback.logException(task, e)
                }
                0L
            }
            // An empty queue ends the loop; offer schedules it again on the next task.
            if (started && !queue.isEmpty()) {
                // delay was in nanoseconds
                scheduler.schedule(this, delayNs / 1_000_000)
            }
        }
    }
}
