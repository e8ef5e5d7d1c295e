package ru.pelraro.calendar.api.interactors.reaction

/**
 * Implements InviteReactionInteractor through a no-argument class adding no members.
 */
class InviteReactionInteractorImpl : InviteReactionInteractor
