/*
 * Hands tasks to IdleTaskHandler with a fixed 15-second timeout on each post, and forwards
 * cancellation to it.
 */
package androidx.recyclerview.widget.internal

import com.vk.idlehandler.IdleTaskHandler
import java.util.concurrent.TimeUnit

internal object IdleTaskScheduler: TaskScheduler {
    private val timeoutMillis = TimeUnit.SECONDS.toMillis(15L)

    override fun schedule(task: Runnable, delay: Long) {
        IdleTaskHandler.post(task, delay, timeoutMillis)
    }

    override fun cancel(task: Runnable) {
        IdleTaskHandler.cancel(task)
    }
}
