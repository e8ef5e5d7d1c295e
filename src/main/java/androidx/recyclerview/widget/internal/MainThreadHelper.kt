/*
 * Runs a block on the main thread and blocks the caller until it finishes.
 */
package androidx.recyclerview.widget.internal

import android.os.Handler
import android.os.Looper
import androidx.annotation.AnyThread
import java.util.concurrent.CountDownLatch

object MainThreadHelper {

    private val handler = Handler(Looper.getMainLooper())

    private fun runAndCountDown(action: () -> Any, countDownLatch: CountDownLatch) {
        action()
        countDownLatch.countDown()
    }

    @AnyThread
    @Throws(InterruptedException::class)
    fun runBlockingOnMainThread(action: () -> Any) {
        // Posting and then waiting from the main thread itself would deadlock, so the block runs
        // inline.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            action()
            return
        }

        val latch = CountDownLatch(1)
        handler.post {
            runAndCountDown(action, latch)
        }
        // If interrupted, this throws while the posted block may still run later.
        latch.await()
    }
}
