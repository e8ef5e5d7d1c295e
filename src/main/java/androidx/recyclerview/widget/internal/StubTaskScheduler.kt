package androidx.recyclerview.widget.internal

/**
 * A scheduler whose schedule and cancel do nothing.
 */
internal object StubTaskScheduler: TaskScheduler {
    override fun schedule(task: Runnable, delay: Long) {}
    override fun cancel(task: Runnable) {}
}
