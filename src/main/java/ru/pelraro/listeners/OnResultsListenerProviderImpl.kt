package ru.pelraro.listeners

internal class OnResultsListenerProviderImpl : OnResultListenerProvider {
    /**
     * Linked set keeps registration order and ignores a listener added twice.
     */
    private val listenerSet = LinkedHashSet<OnResultsListener>()

    /**
     * Copied on each read, so callers can iterate while listeners are added.
     */
    override val listeners: List<OnResultsListener>
        get() = listenerSet.toList()

    override fun addListener(listener: OnResultsListener) {
        listenerSet.add(listener)
    }
}
