package ru.pelraro.calendar.api.interactors.getEvent.widget

/**
 * Implements WidgetEventsInteractor through a no-argument class adding no members.
 */
class WidgetEventsInteractorImpl : WidgetEventsInteractor
