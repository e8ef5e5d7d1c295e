package androidx.recyclerview.widget

/**
 * How a view pool is filled: on demand (DEFAULT), on demand and emptied on detach (NONE), or
 * ahead of time while the main thread is idle (IDLE_PREFETCH).
 */
sealed class PoolMode {
    object DEFAULT : PoolMode()
    object NONE : PoolMode()
    object IDLE_PREFETCH : PoolMode()
}
