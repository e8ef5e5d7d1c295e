/*
 * Converts the optional bar-actions config section into a map from toolbar place to action order,
 * where each order splits menu actions into always-shown, shown-if-room and always-hidden groups.
 * map is the entry point and fills at most one entry, for the messages-in-thread toolbar, only
 * when that section has at least one group set. Each group's names go through toMenuActions and
 * toMenuAction, which turn them into predefined menu actions and drop names they don't know.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.logic.content.BarPlace
import ru.pelraro.logic.content.PredefinedMenuAction
import ru.pelraro.mailapp.DTOConfiguration
import ru.pelraro.ui.fragments.mailbox.ActionMenu

class DTOBarActionsMapper : DTOMapper<DTOConfiguration.Config.BarActions?, Map<BarPlace, Configuration.BarActionsOrder>> {

    /**
     * Matching is exact and case-sensitive, so "Delete" or "trash" give null.
     */
    private fun toMenuAction(actionName: String): ActionMenu.Action? = when (actionName) {
        "delete" -> PredefinedMenuAction.DELETE.action
        "archive" -> PredefinedMenuAction.ARCHIVE.action
        "flag" -> PredefinedMenuAction.FLAG.action
        "move" -> PredefinedMenuAction.MOVE.action
        "spam" -> PredefinedMenuAction.SPAM.action
        else -> null
    }

    /**
     * Keeps input order and duplicates and skips null results, so ["flag", "zoom", "flag"] gives
     * FLAG, FLAG.
     */
    private fun toMenuActions(type: List<String>): List<ActionMenu.Action> {
        val actions = ArrayList<ActionMenu.Action>()
        for (actionName in type) {
            val action = toMenuAction(actionName)
            if (action != null) {
                actions.add(action)
            }
        }
        return actions
    }

    private fun toBarActionsOrder(barActions: DTOConfiguration.Config.BarActions.MessagesInThread): Configuration.BarActionsOrder {
        val alwaysShown = barActions.getAlwaysShown()
        val alwaysShownActions = toMenuActions(alwaysShown)
        val ifRoom = barActions.getIfRoom()
        val ifRoomActions = toMenuActions(ifRoom)
        val alwaysHidden = barActions.getAlwaysHidden()
        val alwaysHiddenActions = toMenuActions(alwaysHidden)
        return Configuration.BarActionsOrder(alwaysShownActions, ifRoomActions, alwaysHiddenActions)
    }

    override fun map(from: DTOConfiguration.Config.BarActions?): Map<BarPlace, Configuration.BarActionsOrder> {
        val result = HashMap<BarPlace, Configuration.BarActionsOrder>()
        // A null section gives an empty map, never null.
        if (from != null) {
            if (hasConfiguredActions(from.getMessagesInThread())) {
                result[BarPlace.MESSAGES_IN_THREAD_TOOLBAR] = toBarActionsOrder(from.getMessagesInThread())
            }
        }
        return result
    }

    /**
     * True if any group is present, even when all its names are unknown; the entry then holds
     * empty lists.
     */
    private fun hasConfiguredActions(barActions: DTOConfiguration.Config.BarActions.MessagesInThread): Boolean {
        return barActions.hasAlwaysShown() || barActions.hasIfRoom() || barActions.hasAlwaysHidden()
    }
}
