package ru.pelraro.calendar.widget.domain.interactor

/**
 * Public implementation of CalendarWidgetInteractor that adds no members of its own.
 */
class CalendarWidgetInteractorImpl : CalendarWidgetInteractor {
}
