/*
 * Records the timestamp of the latest Choreographer frame between start and stop, and exposes the
 * current monotonic time next to it.
 */
package androidx.recyclerview.widget.internal

import android.view.Choreographer
import androidx.annotation.MainThread

@MainThread
internal object DrawTimeProvider {

    private val choreographer = Choreographer.getInstance()
    private val frameCallback = object: Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            // A frame callback fires only once, so it re-posts itself to keep tracking.
            choreographer.postFrameCallback(this)
            lastDrawTimeNs = frameTimeNanos
        }
    }

    val timeNs: Long get() = System.nanoTime()
    var lastDrawTimeNs: Long = 0L
        private set

    fun start() {
        choreographer.postFrameCallback(frameCallback)
    }

    fun stop() {
        choreographer.removeFrameCallback(frameCallback)
    }
}
