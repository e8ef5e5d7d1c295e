/*
 * Couples an Action with an integer position in a single immutable value.
 */
package ru.pelraro.ui.fragments.mailbox.newactions.model

internal data class ActionWithPosition(
    val position: Int,
    val action: Action
)
