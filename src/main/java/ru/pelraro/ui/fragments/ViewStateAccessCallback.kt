/*
 * Adapts an AccessViewState to AccessCallBack. Granted access runs onSuccess, while denial or
 * cancellation runs the optional onCancel, and onCancelled always returns true.
 */
package ru.pelraro.ui.fragments

import ru.pelraro.logic.content.AccessCallBack
import ru.pelraro.logic.content.AccessViewState

class ViewStateAccessCallback(
    private val state: AccessViewState
) : AccessCallBack {
    override fun onAccessDenied() {
        state.onCancel?.invoke()
    }

    override fun onAccessed() {
        state.onSuccess.invoke()
    }

    override fun onCancelled(): Boolean {
        state.onCancel?.invoke()
        return true
    }

    companion object {
        private const val serialVersionUID: Long = 5255758389902718529L
    }
}
