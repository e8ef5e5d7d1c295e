package ru.pelraro.settings

// Analytics action that ignores the reported state.
internal object CheckboxWithAnalyticsInteractorFactoryClosure : (String) -> Unit {
    /**
     * Invoking this does nothing, whatever state string is passed.
     */
    override fun invoke(it: String) {
    }
}
