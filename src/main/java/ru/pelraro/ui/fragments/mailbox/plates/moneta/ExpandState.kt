/*
 * Expand setting of a plate model, read by MonetaView when binding.
 */
package ru.pelraro.ui.fragments.mailbox.plates.moneta

enum class ExpandState {
    EXPANDED,
    COLLAPSED,
    UNDEFINED
}
