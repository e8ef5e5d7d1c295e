package ru.pelraro.logic.content

interface InteractorAccessInvoker {
    /**
     * Both callbacks are optional; action receives the holder once access is being handled.
     */
    fun requestAccess(
        onCancelled: (() -> Boolean)? = null,
        onAccessDenied: (() -> Unit)? = null,
        action: (AccessCallBackHolder) -> Unit
    )

    fun notifyAccessState(state: AccessViewState)
}
