package ru.pelraro.listeners

interface OnResultListenerProvider {
    /**
     * Returns a snapshot; adding listeners later does not change a returned list.
     */
    val listeners: List<OnResultsListener>

    fun addListener(listener: OnResultsListener)
}
