/*
 * Runs a Runnable after a millisecond delay, zero by default, or cancels it.
 */
package androidx.recyclerview.widget.internal

internal interface TaskScheduler {

    fun schedule(task: Runnable, delay: Long = 0L)

    fun cancel(task: Runnable)
}
