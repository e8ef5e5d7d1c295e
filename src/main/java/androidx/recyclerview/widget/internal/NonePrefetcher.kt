/*
 * A prefetcher whose scheduler ignores every request, so its loop never runs.
 */
package androidx.recyclerview.widget.internal

import java.util.Queue

internal object NonePrefetcher : Prefetcher(StubTaskScheduler) {

    override fun tryPrefetch(queue: Queue<PrefetchTask>): Long {
        throw UnsupportedOperationException("This is stub prefetcher!")
    }
}
