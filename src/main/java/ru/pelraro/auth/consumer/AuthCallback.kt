/*
 * Gives the auth flow a handle that reports success or cancellation to an internal callback held
 * only weakly, so after clear() or garbage collection both notifications are dropped.
 */
package ru.pelraro.auth.consumer

import java.lang.ref.WeakReference

class AuthCallback internal constructor(callback: InternalCallback) {

    private val callbackRef = WeakReference(callback)

    internal fun notifyCanceled() {
        callbackRef.get()?.onCanceled()
    }

    fun cancel() {
        callbackRef.get()?.onCanceled()
    }

    internal fun notifySuccess() {
        callbackRef.get()?.onSuccess()
    }

    fun clear() {
        callbackRef.clear()
    }

    internal interface InternalCallback {
        fun onSuccess()
        fun onCanceled()
    }
}
