package ru.pelraro.calendar.widget.domain.interactor

/**
 * Declares a contract with no members, which any class may implement.
 */
interface CalendarWidgetInteractor {
}
