/*
 * Decides which snackbar is on screen, keeping at most one current record and one queued next
 * record. Each record holds a weak reference to its Callback, the display duration and a pause
 * flag. show queues a record and asks the current callback to dismiss. The view then calls onShown
 * once it is visible, which arms a main-looper timeout. It calls onDismissed once it is gone,
 * which promotes the queued record. All state changes happen under one lock, and each timeout
 * message carries its record as the token so it can be cancelled per record.
 */
package com.vk.core.snackbar

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.vk.core.snackbar.VkSnackbar.HideReason
import java.lang.ref.WeakReference

object VkSnackbarManager {

    private val lock = Any()
    /**
     * Handles timeout messages with what 0. A record that is no longer current or next is ignored,
     * so a late timeout cannot dismiss a newer snackbar.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 0) {
            val record = msg.obj as VkSnackbarRecord
            synchronized(lock) {
                if (currentRecord == record || nextRecord == record) {
                    dismissRecord(record, HideReason.Timeout)
                }
            }
            true
        } else false
    }

    private var currentRecord: VkSnackbarRecord? = null
    private var nextRecord: VkSnackbarRecord? = null

    interface Callback {
        fun show()
        fun dismiss(hideReason: HideReason)
    }

    fun show(callback: Callback, timeout: Long) {
        synchronized(lock) {
            // Calling show again for the visible callback only restarts its timeout; the timeout
            // argument is ignored in this branch.
            if (isCurrentCallback(callback)) { // уже показываем
                handler.removeCallbacksAndMessages(currentRecord)
                val duration = currentRecord?.duration ?: SHOW_DURATION
                if (duration != SHOW_FOREVER) {
                    handler.sendMessageDelayed(
                        Message.obtain(handler, 0, currentRecord),
                        duration
                    )
                }
            } else { // надо показать следующий
                nextRecord = VkSnackbarRecord(callback, timeout)
                // If the current callback can still be reached, it is told to dismiss with
                // Consecutive, and the queued record waits for onDismissed. If there is no current
                // record, or its callback was collected, the queued record shows right away.
                if (currentRecord == null || !dismissRecord(currentRecord, HideReason.Consecutive)) {
                    currentRecord = null
                    showNext()
                }
            }
        }
    }

    fun onShown(callback: Callback) {
        synchronized(lock) {
            if (isCurrentCallback(callback)) {
                handler.removeCallbacksAndMessages(currentRecord)
                // The timer starts only once the view reports it is shown. A SHOW_FOREVER record
                // gets no timeout message.
                currentRecord?.duration?.takeIf { it != SHOW_FOREVER }?.let { duration ->
                    handler.sendMessageDelayed(
                        Message.obtain(
                            handler,
                            0,
                            currentRecord
                        ), duration
                    )
                }
            }
        }
    }

    fun onDismissed(callback: Callback) {
        synchronized(lock) {
            if (isCurrentCallback(callback)) {
                currentRecord = null
                showNext()
            }
        }
    }

    fun isCurrent(callback: Callback): Boolean {
        synchronized(lock) {
            return isCurrentCallback(callback)
        }
    }

    fun isCurrentOnNext(callback: Callback): Boolean {
        synchronized(lock) {
            // This is true if the callback is either visible or waiting in the single next slot.
            return isCurrentCallback(callback) || nextRecord?.isCallback(callback) == true
        }
    }

    fun dismiss(callback: Callback, hideReason: HideReason) {
        synchronized(lock) {
            if (isCurrentCallback(callback)) { // надо закрыть текущий
                dismissRecord(currentRecord, hideReason)
            } else {
                if (nextRecord?.isCallback(callback) == true) {
                    dismissRecord(nextRecord, hideReason)
                }
            }
        }
    }

    fun pauseTimeout(callback: Callback) {
        synchronized(lock) {
            // Pausing drops the pending timeout. restoreTimeoutIfPaused later re-arms it with the
            // full duration, not the time that was left.
            if (isCurrentCallback(callback) && currentRecord?.isPaused == false) {
                currentRecord?.isPaused = true
                handler.removeCallbacksAndMessages(currentRecord)
            }
        }
    }

    fun restoreTimeoutIfPaused(callback: Callback) {
        synchronized(lock) {
            if (isCurrentCallback(callback) && currentRecord?.isPaused == true) {
                currentRecord?.isPaused = false
                handler.removeCallbacksAndMessages(currentRecord)
                currentRecord?.duration?.takeIf { it != SHOW_FOREVER }?.let { duration ->
                    handler.sendMessageDelayed(
                        Message.obtain(
                            handler,
                            0,
                            currentRecord
                        ), duration
                    )
                }
            }
        }
    }

    private fun showNext() {
        if (nextRecord != null) {
            currentRecord = nextRecord
            nextRecord = null
            // If the promoted callback was garbage collected, current is cleared and nothing
            // shows; the next slot is already empty by then.
            currentRecord?.callbackRef?.get()?.show()
                ?: run {
                    currentRecord = null
                }
        }
    }

    private fun dismissRecord(record: VkSnackbarRecord?, hideReason: HideReason): Boolean {
        var result = false
        record?.callbackRef?.get()?.let { callback ->
            handler.removeCallbacksAndMessages(callback)
            callback.dismiss(hideReason)
            result = true
        }
        return result
    }

    private fun isCurrentCallback(callback: Callback): Boolean {
        return currentRecord?.isCallback(callback) == true
    }

    fun dismissCurrent() {
        dismissRecord(currentRecord, HideReason.Manual)
    }

    private class VkSnackbarRecord(callback: Callback, val duration: Long) {
        val callbackRef: WeakReference<Callback> = WeakReference(callback)
        var isPaused: Boolean = false

        /**
         * Compares with equals against the referent, so a collected callback never matches.
         */
        fun isCallback(callback: Callback): Boolean = callbackRef.get() == callback
    }

    const val SHOW_FOREVER = -1L
    const val SHOW_DURATION = 4000L
}
