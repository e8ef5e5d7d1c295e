/*
 * Closed base for bar items: each subtype supplies an id, availability and a mutable selection
 * flag, and selected and available read through to them.
 */
package ru.pelraro.portal.apps.bar.model

sealed class SuperAppItem {

    abstract var isSelected: Boolean

    abstract val isAvailable: Boolean

    abstract val itemId: String

    /**
     * Kotlin already gives isSelected's setter the JVM name setSelected, so this setter is renamed
     * to avoid a clashing signature.
     */
    @set:JvmName("setSelectedValue")
    var selected: Boolean
        get() = isSelected
        set(value) {
            isSelected = value
        }

    val available: Boolean get() = isAvailable
}
