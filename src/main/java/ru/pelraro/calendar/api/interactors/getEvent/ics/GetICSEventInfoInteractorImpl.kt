package ru.pelraro.calendar.api.interactors.getEvent.ics

/**
 * Implements GetICSEventInfoInteractor through a no-argument class adding no members.
 */
class GetICSEventInfoInteractorImpl : GetICSEventInfoInteractor
