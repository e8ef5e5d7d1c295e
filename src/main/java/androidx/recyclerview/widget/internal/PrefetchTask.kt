/*
 * One queued creation request; tasks are ordered by priority alone, lowest first, in the
 * prefetcher's queue.
 */
package androidx.recyclerview.widget.internal

internal data class PrefetchTask(
    val callback: Prefetcher.Callback,
    val viewType: Int,
    private val priority: Int,
    val generation: Int
) : Comparable<PrefetchTask> {

    override operator fun compareTo(other: PrefetchTask): Int {
        return priority.compareTo(other.priority)
    }
}
