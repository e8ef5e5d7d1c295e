package androidx.recyclerview.widget

import android.view.LayoutInflater
import androidx.annotation.MainThread

/**
 * View pool for the IDLE_PREFETCH mode. View holders are created by the adapter when a list asks
 * for them; starting and stopping prefetch only switch whether the pool may be filled ahead.
 */
@MainThread
class PrefetchingViewPoolProvider(override val config: PoolConfig) : ViewPoolProvider {

    override val pool: RecyclerView.RecycledViewPool = RecyclerPoolExt(config.logger, config.viewTypes)
    override val inflater: LayoutInflater = LayoutInflater.from(config.context)

    @Volatile
    var isPrefetchEnabled = false
        private set

    override fun startPrefetch() {
        isPrefetchEnabled = true
    }

    override fun stopPrefetch() {
        isPrefetchEnabled = false
    }
}
