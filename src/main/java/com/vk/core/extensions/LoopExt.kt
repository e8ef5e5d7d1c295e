package com.vk.core.extensions

import android.os.Handler
import android.os.Looper
import com.vk.log.L
import java.util.WeakHashMap

/** Runs the block for each index from 0 until count, without creating a range. */
inline fun loop(count: Int, block: (Int) -> Unit) {
    var i = 0
    while (i < count) {
        block(i)
        i++
    }
}

/** Indexed iteration of a list, without an iterator. */
inline fun <T> List<T>.forEachListLight(block: (T) -> Unit) = loop(size) { block(this[it]) }

fun Throwable.logThrowable() {
    L.e(this)
}

private val debounceHandler by lazy { Handler(Looper.getMainLooper()) }
private val debounceTasks = WeakHashMap<Any, Runnable>()

/**
 * Runs the action on the main thread once no call with the same token came for delayMs; a new
 * call with the token replaces the waiting one.
 */
fun debounce(token: Any, delayMs: Long, action: () -> Unit) {
    synchronized(debounceTasks) {
        debounceTasks.remove(token)?.let { debounceHandler.removeCallbacks(it) }
        val task = Runnable {
            synchronized(debounceTasks) { debounceTasks.remove(token) }
            action()
        }
        debounceTasks[token] = task
        debounceHandler.postDelayed(task, delayMs)
    }
}
