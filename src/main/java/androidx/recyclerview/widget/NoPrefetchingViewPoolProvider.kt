/*
 * Supplies a RecyclerView view pool and an inflater built from a PoolConfig, and its prefetch
 * start and stop do nothing; in PoolMode.NONE the pool gets a detach listener that clears it.
 */
package androidx.recyclerview.widget

import android.view.LayoutInflater
import androidx.annotation.MainThread

@MainThread
class NoPrefetchingViewPoolProvider(override val config: PoolConfig) : ViewPoolProvider {

    /**
     * detachListener() runs during construction, which is fine because config is already assigned
     * by the primary constructor.
     */
    override val pool: RecyclerView.RecycledViewPool = RecyclerPoolExt(config.logger, config.viewTypes, detachListener())
    override val inflater: LayoutInflater = LayoutInflater.from(config.context)

    override fun startPrefetch() = Unit

    override fun stopPrefetch() = Unit

    private fun detachListener(): RecyclerPoolExt.DetachListener? = if(config.mode is PoolMode.NONE) {
        RecyclerPoolExt.DetachListener { clearPool() }
    } else {
        null
    }
}
