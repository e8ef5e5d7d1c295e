/*
 * Bar item with no content fields of its own; isSelected is mutable so selection can change in
 * place.
 */
package ru.pelraro.portal.apps.bar.model

data class CustomTitleSuperAppItem(
        override var isSelected: Boolean,
        override val isAvailable: Boolean,
        val isWithNotification: Boolean,
        override val itemId: String
) : SuperAppItem()
