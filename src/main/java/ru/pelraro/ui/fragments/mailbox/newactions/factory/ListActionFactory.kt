/*
 * Builds list-menu entries for every ActionType, including DICTATE_EMAIL, with list-specific
 * titles and rectangular icons. The when is exhaustive over the enum, so create never returns
 * null, and adding an ActionType breaks compilation here until a branch is added. Each entry
 * passes the highlight flag through unchanged and omits backgroundRes and
 * highlightedTextColorAttr, so both stay null.
 */
package ru.pelraro.ui.fragments.mailbox.newactions.factory

import com.fly.app.mail.R
import ru.pelraro.ui.fragments.mailbox.newactions.model.Action
import ru.pelraro.ui.fragments.mailbox.newactions.model.ActionType

internal class ListActionFactory : ActionFactory {
    /**
     * The return type narrows the interface's Action? to non-null, which callers holding this
     * concrete type can rely on.
     */
    override fun create(name: ActionType, isHighlighted: Boolean): Action {
        return when (name) {
            ActionType.CREATE_EMAIL -> Action(
                titleResId = R.string.new_action_write_email,
                drawableResId = R.drawable.ic_new_email_action_rect,
                viewId = R.id.new_actions_create_email,
                type = name,
                isHighlighted = isHighlighted
            )

            // Of the two factories, only this one maps DICTATE_EMAIL; the grid factory returns
            // null for it.
            ActionType.DICTATE_EMAIL -> Action(
                titleResId = R.string.new_action_dictate_email,
                drawableResId = R.drawable.ic_dictate_email_action_rect,
                viewId = R.id.new_actions_dictate_email,
                type = name,
                isHighlighted = isHighlighted
            )

            ActionType.CREATE_CALL -> Action(
                titleResId = R.string.new_email_popup_create_call,
                drawableResId = R.drawable.ic_video_call_action_rect,
                viewId = R.id.new_actions_create_call,
                type = name,
                isHighlighted = isHighlighted
            )

            ActionType.CREATE_EVENT -> Action(
                titleResId = R.string.new_action_calendar_create_new_event,
                drawableResId = R.drawable.ic_calendar_action_rect,
                viewId = R.id.new_actions_create_new_calendar_event,
                type = name,
                isHighlighted = isHighlighted
            )

            ActionType.CREATE_TASK -> Action(
                titleResId = R.string.new_email_popup_create_new_task,
                drawableResId = R.drawable.ic_todo_action_rect,
                viewId = R.id.new_actions_create_new_task,
                type = name,
                isHighlighted = isHighlighted
            )

            // TO_MYSELF keeps the caller's highlight flag here, unlike the grid factory, where it
            // is always false.
            ActionType.TO_MYSELF -> Action(
                titleResId = R.string.mail_to_myself_from_shortcut,
                drawableResId = R.drawable.ic_email_to_myself_rect,
                viewId = R.id.new_actions_email_to_myself,
                type = name,
                isHighlighted = isHighlighted
            )
        }
    }
}
