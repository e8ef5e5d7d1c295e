/*
 * Creates view holders for queued tasks on the worker thread and lets the main thread decide
 * whether to keep each one. The first holder that is saved ends the call; rejected holders are
 * dropped and the next task is polled.
 */
package androidx.recyclerview.widget.internal

import androidx.annotation.WorkerThread
import java.util.Queue

internal class AsyncPrefetcher(
    private val mainThreadHelper: MainThreadHelper = MainThreadHelper
) : Prefetcher(AsyncTaskScheduler) {

    @WorkerThread
    @Throws(InterruptedException::class)
    override fun tryPrefetch(queue: Queue<PrefetchTask>): Long {
        var task = queue.poll()
        while (task != null) {
            // The holder is built before needToPrefetch is asked, so a rejected holder has already
            // cost its creation time.
            val viewHolder = task.callback.createViewHolder(task.viewType)

            // The view holder is created on this thread; the check and the save run on the main thread.
            var shouldSave = false
            mainThreadHelper.runBlockingOnMainThread {
                shouldSave = task.callback.needToPrefetch(task)
                if (shouldSave) {
                    task.callback.saveViewHolder(viewHolder)
                    task.callback.log(task, "create")
                }
            }

            if (shouldSave) {
                // Zero makes the loop reschedule at once while tasks remain.
                return 0L
            }

            task = queue.poll()
        }

        return 0L
    }

}
