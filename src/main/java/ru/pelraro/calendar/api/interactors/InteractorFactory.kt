package ru.pelraro.calendar.api.interactors

/**
 * Declares the factory interface that DefaultInteractorFactory implements, with no members.
 */
interface InteractorFactory
