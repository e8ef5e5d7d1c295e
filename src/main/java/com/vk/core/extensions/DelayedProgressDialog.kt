/*
 * Builds a progress dialog on the handler's thread and shows it after an optional delay, so quick
 * actions can finish before anything appears. The constructor, show, dismiss and setDisposable all
 * post work to the same handler, so their effects run in posting order after the dialog is
 * created. Cancelling the dialog disposes the disposable given to setDisposable. dismiss first
 * clears every pending callback on the handler, so a delayed show that has not fired yet never
 * appears.
 */
package com.vk.core.extensions

import android.app.Activity
import android.app.ProgressDialog
import android.os.Handler
import android.os.Looper
import androidx.annotation.UiThread
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Показывает прелоадер, если действие нельзя совершить мнгновенно (с задержкой если быстро)
 */
internal class DelayedProgressDialog(
    activity: Activity,
    private val uiHandler: Handler,
    messageResId: Int,
    cancelable: Boolean,
    canceledOnTouchOutside: Boolean
) {
    /**
     * Null until the constructor's posted task runs, and null again after dismiss; only handler
     * tasks write it.
     */
    private var progressDialog: ProgressDialog? = null

    init {
        // Creation is posted rather than done inline, so the dialog is built on the handler's
        // thread whichever thread constructs this object.
        uiHandler.post {
            val msg = activity.resources.getString(messageResId)

            val pleaseWait = ProgressDialog(activity).apply {
                setMessage(msg)
                setCancelable(cancelable)
                setCanceledOnTouchOutside(canceledOnTouchOutside)
            }

            progressDialog = pleaseWait
        }
    }

    fun dismiss() {
        try {
            // This drops pending show tasks, and also the creation task if it has not run yet, in
            // which case the posted dismiss finds null.
            uiHandler.removeCallbacksAndMessages(null)
            uiHandler.post {
                try {
                    progressDialog?.dismiss()
                } catch (ex: Exception) {
                    // no-op
                }
                progressDialog = null
            }
        } catch (ex: Throwable) {
            // no-op
        }
    }

    fun setDisposable(disposable: Disposable) {
        // The direct path needs an existing dialog; otherwise posting queues the listener behind
        // the creation task.
        if (Looper.myLooper() == Looper.getMainLooper() && progressDialog != null) {
            setDisposableImpl(disposable)
        } else {
            uiHandler.post {
                setDisposableImpl(disposable)
            }
        }
    }

    private fun show() {
        val pd = progressDialog ?: return
        val activity = pd.context?.toActivitySafe()
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            try {
                progressDialog?.show()
            } catch (ex: RuntimeException) {
                ex.logThrowable()
            }
        }
    }

    fun show(delay: Long) {
        try {
            if (delay > 0L) {
                uiHandler.postDelayed({
                    show()
                }, delay)
            } else {
                uiHandler.post {
                    show()
                }
            }
        } catch (ex: Throwable) {
            // no-op
        }
    }

    @UiThread
    private fun setDisposableImpl(disposable: Disposable) {
        progressDialog?.setOnCancelListener {
            disposable.dispose()
        }
    }
}
