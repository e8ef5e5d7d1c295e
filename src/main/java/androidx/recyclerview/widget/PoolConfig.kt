package androidx.recyclerview.widget

import android.content.Context

/**
 * Settings of a view pool: which view types to keep (and how many of each), the adapter that
 * creates them, and how the pool is filled.
 */
data class PoolConfig(
    val name: String,
    val adapterFactory: (Context) -> RecyclerView.Adapter<*>,
    val context: Context,
    val logger: Logger,
    val viewTypesToCount: Map<Int, Int>,
    @PrefetchPriority val priority: Int,
    val mode: PoolMode
) {
    val viewTypes: Map<Int, Int> get() = viewTypesToCount
}
