/*
 * Defines a view pool holder that exposes its config, recycled pool and inflater, with controls to
 * start and stop prefetching.
 */
package androidx.recyclerview.widget

import android.content.Context
import android.view.LayoutInflater

interface ViewPoolProvider {
    val config: PoolConfig
    val pool: RecyclerView.RecycledViewPool
    val inflater: LayoutInflater

    fun startPrefetch()
    fun stopPrefetch()

    fun clearPool() {
        pool.clear()
    }

    /**
     * Returns null and clears nothing when the pool isn't a RecyclerPoolExt.
     */
    fun clearVhWithContext(context:Context): Unit? {
        return (pool as? RecyclerPoolExt )?.clearViewHolders(context)
    }
}
