package ru.pelraro.settings

// Default checkbox action that ignores the reported state.
internal object NoOpStringAction : (String) -> Unit {
    /**
     * Used as the default action when a checkbox needs only the generic click event.
     */
    override fun invoke(it: String) {
    }
}
