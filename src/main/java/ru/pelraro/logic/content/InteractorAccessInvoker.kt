package ru.pelraro.logic.content

interface InteractorAccessInvoker {
    /**
     * Both callbacks are optional; action receives the holder once access is being handled.
     * Implementations provide this; callers use requestAccess.
     */
    fun access(
        onCancelled: (() -> Boolean)? = null,
        onAccessDenied: (() -> Unit)? = null,
        action: (AccessCallBackHolder) -> Unit
    )

    /**
     * The callers' entry point; it hands everything on to access unchanged.
     */
    fun requestAccess(
        onCancelled: (() -> Boolean)? = null,
        onAccessDenied: (() -> Unit)? = null,
        interactorTask: (AccessCallBackHolder) -> Unit
    ) = access(onCancelled, onAccessDenied, interactorTask)

    fun notifyAccessState(state: AccessViewState)
}
