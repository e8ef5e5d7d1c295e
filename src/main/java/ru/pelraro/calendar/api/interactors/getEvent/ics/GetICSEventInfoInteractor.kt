package ru.pelraro.calendar.api.interactors.getEvent.ics

/**
 * Declares the ICS event info interactor type implemented by GetICSEventInfoInteractorImpl.
 */
interface GetICSEventInfoInteractor
