@file:JvmName("ViewPoolProviderKt")

package androidx.recyclerview.widget

import androidx.annotation.MainThread

/**
 * Returns a new ViewPoolProvider based on provided param.
 */
@MainThread
fun ViewPoolProvider(config: PoolConfig): ViewPoolProvider {
    // DEFAULT and NONE both map to the non-prefetching provider; every other mode gets
    // prefetching.
    return when (config.mode) {
        is PoolMode.DEFAULT, is PoolMode.NONE -> NoPrefetchingViewPoolProvider(config)
        else -> PrefetchingViewPoolProvider(config)
    }
}
