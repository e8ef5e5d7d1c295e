package ru.pelraro.ui.fragments.mailbox.mutations

/**
 * Among mutations whose shouldApply is true, the highest priority is applied.
 */
interface Mutation {
    fun shouldApply(): Boolean
    fun apply()
    fun remove()
    val priority: Int
    val isEnabled: Boolean
        get() = false
    val isExclusive: Boolean
        get() = false // If the top mutation is exclusive, the top enabled mutation is applied as well
}
