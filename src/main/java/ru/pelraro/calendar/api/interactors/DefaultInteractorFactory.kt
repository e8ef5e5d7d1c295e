package ru.pelraro.calendar.api.interactors

/**
 * Implements InteractorFactory through a no-argument class adding no members.
 */
class DefaultInteractorFactory : InteractorFactory
