package ru.pelraro.calendar.widget.data.auth.selection

/**
 * Internal implementation of AccountSelection that adds no members of its own.
 */
internal class AccountSelectionImpl : AccountSelection {
}
