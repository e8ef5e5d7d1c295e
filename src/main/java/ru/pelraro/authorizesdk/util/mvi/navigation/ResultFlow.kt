/*
 * Holds at most one pending request key and dismiss callback, set by subclasses, and turns it into
 * a fragment result listener on an activity. listenForResult registers nothing unless a pending
 * key is already set.
 */
package ru.pelraro.authorizesdk.util.mvi.navigation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.SharedFlow

abstract class ResultFlow(
    private val onResult: ((requestKey: String, result: Bundle) -> Unit)
) : SharedFlow<ViewEvent> {
    private var pendingExecution: PendingExecution? = null

    fun listenForResult(activity: FragmentActivity) {
        pendingExecution?.requestKey?.let { requestKey ->
            activity.supportFragmentManager.setFragmentResultListener(requestKey, activity) { key, result ->
                if (key == requestKey) {
                    val execution = pendingExecution
                    // The pending execution is cleared before the callbacks run. A later result
                    // for the same key still reaches onResult but finds no onDismiss to call.
                    pendingExecution = null
                    onResult.invoke(key, result)
                    execution?.onDismiss?.invoke()
                }
            }
        }
    }

    protected fun setPendingExecution(execution: PendingExecution?) {
        pendingExecution = execution
    }

    protected class PendingExecution(
        val requestKey: String? = null,
        val onDismiss: (() -> Unit)? = null
    )
}
