/*
 * Builds the toolbar menu for messages in a thread. What it holds depends on the configured thread
 * view action mode, whether the layout is two-panel, and state from the data manager. Each action
 * is added as always shown and wired to the matching ThreadActionListener callback. In a two-panel
 * layout, and in NOTHING mode, no actions are added.
 */
package ru.pelraro.ui.fragments.view

import ru.pelraro.config.Configuration
import ru.pelraro.logic.content.BarPlace
import ru.pelraro.logic.content.PredefinedMenuAction
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.fragments.mailbox.ActionMenu
import ru.pelraro.ui.fragments.mailbox.ActionMenuBuilder

class ActionMenuFactory {
    fun createMessagesInThreadToolbar(
        dataManager: CommonDataManager,
        listener: ThreadActionListener,
        configuration: Configuration,
        isTwoPanel: Boolean
    ): ActionMenu = ActionMenuBuilder(configuration, BarPlace.MESSAGES_IN_THREAD_TOOLBAR).apply {
        with(configuration.getThreadViewActionMode()) {
            // Flag is added only in ALL mode on a single-panel layout.
            if (this == Configuration.ThreadViewActionMode.ALL && !isTwoPanel) {
                addAction(PredefinedMenuAction.FLAG.action, ActionMenu.VisibilityType.ALWAYS_SHOWN, listener::onToggleFlagAction)
            }

            // Any mode except NOTHING, on a single panel, gets Move and Delete, plus Spam and
            // Archive when their conditions below hold.
            if (this != Configuration.ThreadViewActionMode.NOTHING && !isTwoPanel) {
                addAction(PredefinedMenuAction.MOVE.action, ActionMenu.VisibilityType.ALWAYS_SHOWN, listener::onMoveAction)
                // Spam is left out whenever isPinSet is true.
                if (!dataManager.isPinSet) {
                    addAction(PredefinedMenuAction.SPAM.action, ActionMenu.VisibilityType.ALWAYS_SHOWN, listener::onSpamAction)
                }
                addAction(PredefinedMenuAction.DELETE.action, ActionMenu.VisibilityType.ALWAYS_SHOWN, listener::onDeleteAction)
                if (dataManager.isFolderEligible(null)) {
                    addAction(PredefinedMenuAction.ARCHIVE.action, ActionMenu.VisibilityType.ALWAYS_SHOWN, listener::onArchiveAction)
                }
            }
        }
    }.build()
}
