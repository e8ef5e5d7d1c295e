/*
 * Sealed actions that carry display text, such as showing all widgets.
 */
package com.vk.superapp.ui.widgets

sealed class SuperAppAction(open val text: String) {
    data class ShowAllWidgets(override val text: String) : SuperAppAction(text)
}
