package ru.pelraro.calendar.api.interactors.getEvent.widget

/**
 * Declares the widget events interactor type implemented by WidgetEventsInteractorImpl.
 */
interface WidgetEventsInteractor
