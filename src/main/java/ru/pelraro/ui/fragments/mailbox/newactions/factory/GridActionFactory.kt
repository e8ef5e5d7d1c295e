/*
 * Builds grid-menu entries for new-item actions, each Action carrying a grid-specific title, icon,
 * view id and type. The email, event and task entries follow the caller's highlight flag and add a
 * ripple background and a highlighted text colour attribute. The to-myself and call entries never
 * highlight and leave those optional fields null. DICTATE_EMAIL has no grid entry, so create
 * returns null for it.
 */
package ru.pelraro.ui.fragments.mailbox.newactions.factory

import com.fly.app.mail.R
import ru.pelraro.ui.fragments.mailbox.newactions.model.Action
import ru.pelraro.ui.fragments.mailbox.newactions.model.ActionType

internal class GridActionFactory : ActionFactory {
    /**
     * The result is nullable, so callers must drop any type that has no grid entry before display.
     */
    override fun create(name: ActionType, isHighlighted: Boolean): Action? {
        return when (name) {
            // The view ids match those ListActionFactory uses for the same type, so code keyed on
            // viewId handles both layouts.
            ActionType.CREATE_EMAIL -> Action(
                titleResId = R.string.grid_menu_plus_create_email,
                drawableResId = R.drawable.ic_bottom_action_new_letter,
                viewId = R.id.new_actions_create_email,
                type = name,
                isHighlighted = isHighlighted,
                backgroundRes = R.drawable.bg_bottom_action_email_ripple,
                highlightedTextColorAttr = R.attr.vkuiColorTextAccent
            )

            ActionType.CREATE_EVENT -> Action(
                titleResId = R.string.grid_menu_plus_create_event,
                drawableResId = R.drawable.ic_bottom_action_create_event,
                viewId = R.id.new_actions_create_new_calendar_event,
                type = name,
                isHighlighted = isHighlighted,
                backgroundRes = R.drawable.bg_bottom_action_calendar_ripple,
                highlightedTextColorAttr = R.attr.mailAppColorSettingsSecurity
            )

            // isHighlighted is fixed at false whatever the argument, so highlight styling never
            // applies to this entry; the same holds for CREATE_CALL below.
            ActionType.TO_MYSELF -> Action(
                titleResId = R.string.grid_menu_plus_myself_email,
                drawableResId = R.drawable.ic_bottom_action_myself_mail,
                viewId = R.id.new_actions_email_to_myself,
                type = name,
                isHighlighted = false
            )

            ActionType.CREATE_CALL -> Action(
                titleResId = R.string.grid_menu_plus_create_call,
                drawableResId = R.drawable.ic_bottom_action_create_call,
                viewId = R.id.new_actions_create_call,
                type = name,
                isHighlighted = false
            )

            ActionType.CREATE_TASK -> Action(
                titleResId = R.string.grid_menu_plus_create_task,
                drawableResId = R.drawable.ic_bottom_action_create_task,
                viewId = R.id.new_actions_create_new_task,
                type = name,
                isHighlighted = isHighlighted,
                backgroundRes = R.drawable.bg_bottom_action_create_task_ripple,
                highlightedTextColorAttr = R.attr.mailAppColorSettingsTasks
            )

            else -> null
        }
    }
}
