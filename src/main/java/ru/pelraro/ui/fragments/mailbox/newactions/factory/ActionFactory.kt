/*
 * Contract that maps an ActionType and a highlight flag to an Action, or to null when the type is
 * unsupported.
 */
package ru.pelraro.ui.fragments.mailbox.newactions.factory

import ru.pelraro.ui.fragments.mailbox.newactions.model.Action
import ru.pelraro.ui.fragments.mailbox.newactions.model.ActionType

internal interface ActionFactory {
    fun create(name: ActionType, isHighlighted: Boolean): Action?
}
