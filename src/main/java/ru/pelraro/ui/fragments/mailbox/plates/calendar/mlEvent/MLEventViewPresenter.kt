/*
 * Marker interface for the ML event plate presenter, with no members.
 */
package ru.pelraro.ui.fragments.mailbox.plates.calendar.mlEvent

internal interface MLEventViewPresenter
