/*
 * Runs a set of Runnables together on the main-thread Handler every interval, and reschedules
 * itself only while at least one callback is registered. Registration is guarded by the instance
 * lock. The first registration into an empty set schedules the first tick, and emptying the set
 * cancels the pending tick. The shared default instance ticks every 1000 ms.
 */
package ru.pelraro.ads.ui.folder.tracking

import android.os.Handler
import android.os.Looper
import androidx.annotation.AnyThread
import java.util.WeakHashMap

/**
 * Runs registered callbacks on the main thread at a fixed interval.
 */
class Repeater private constructor(private val intervalMillis: Int) {
    /**
     * Keys are held weakly, so a callback no longer referenced elsewhere drops out of the set.
     */
    private val callbacks = WeakHashMap<Runnable, Boolean>()
    private val tickRunnable = Runnable { runCallbacks() }

    private fun runCallbacks() {
        synchronized(this) {
            // Iterating over a copy lets a callback unregister itself during the tick without
            // breaking the loop.
            val callbacksCopy: Set<Runnable> = HashSet(callbacks.keys)

            for (callback in callbacksCopy) {
                callback.run()
            }

            // проверяем, что при вызове callback-ов их никто не удалил.
            if (callbacks.keys.size > 0) {
                scheduleNext()
            }
        }
    }

    @AnyThread
    fun register(callback: Runnable) {
        synchronized(this) {
            val prevSize = callbacks.size
            val previousValue = callbacks.put(callback, true)
            if (previousValue == null && prevSize == 0) {
                scheduleNext()
            }
        }
    }

    @AnyThread
    fun unregister(callback: Runnable) {
        synchronized(this) {
            callbacks.remove(callback)
            if (callbacks.size == 0) {
                handler.removeCallbacks(tickRunnable)
            }
        }
    }

    private fun scheduleNext() {
        handler.postDelayed(tickRunnable, intervalMillis.toLong())
    }

    companion object {

        private val sharedInstance: Repeater = Repeater(1000)
        private val handler = Handler(Looper.getMainLooper())

        fun getDefault(): Repeater {
            return sharedInstance
        }

        fun createWithInterval(milliseconds: Int): Repeater {
            return Repeater(milliseconds)
        }
    }
}
