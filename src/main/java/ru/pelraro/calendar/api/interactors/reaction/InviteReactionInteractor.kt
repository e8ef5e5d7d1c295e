package ru.pelraro.calendar.api.interactors.reaction

/**
 * Declares the invite reaction interactor type implemented by InviteReactionInteractorImpl.
 */
interface InviteReactionInteractor
