/*
 * Bar item shown by a text title, with the same selection, availability and notification fields as
 * the other subtypes.
 */
package ru.pelraro.portal.apps.bar.model

data class TitleSuperAppItem(
        val title: String,
        override var isSelected: Boolean,
        override val isAvailable: Boolean,
        val isWithNotification: Boolean,
        override val itemId: String
) : SuperAppItem()
