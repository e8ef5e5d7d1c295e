package ru.pelraro.portal.app.adapter

/**
 * Set of possible priorities for some app or action
 */
enum class Priority {
    /**
     * Declared order is HIGH before NORMAL, so ordinal comparison ranks HIGH first.
     */
    HIGH,
    NORMAL
}
