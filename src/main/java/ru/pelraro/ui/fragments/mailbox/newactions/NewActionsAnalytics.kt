/*
 * Turns UI events from the new-actions sheet into MailAppAnalytics calls. Every event carries
 * fromApp, which is fixed at construction. Per-action click and show events also carry the action
 * order and the highlighted action. Contact, email-to-myself and dialog events carry only fromApp,
 * and the contacts-updated event carries no context at all.
 */
package ru.pelraro.ui.fragments.mailbox.newactions

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.ui.fragments.mailbox.newactions.model.ActionType

class NewActionsAnalytics(
    private val analytics: MailAppAnalytics,
    private val fromApp: String,
    private val orderActions: String,
    private val highlightedAction: String
) {

    /**
     * Each ActionType maps to its own analytics method, so a new type needs a matching branch here
     * and in trackActionShown.
     */
    fun trackActionClicked(action: ActionType) {
        when (action) {
            ActionType.CREATE_EMAIL -> {
                analytics.onNewActionsCreateEmailClicked(fromApp, orderActions, highlightedAction)
            }
            ActionType.DICTATE_EMAIL -> {
                analytics.onNewActionsDictateEmailClicked(fromApp, orderActions, highlightedAction)
            }
            ActionType.CREATE_CALL -> {
                analytics.onNewActionsCreateCallClicked(fromApp, orderActions, highlightedAction)
            }
            ActionType.CREATE_EVENT -> {
                analytics.onNewActionsCreateEventClicked(fromApp, orderActions, highlightedAction)
            }
            ActionType.CREATE_TASK -> {
                analytics.onNewActionsCreateTaskClicked(fromApp, orderActions, highlightedAction)
            }
            ActionType.TO_MYSELF -> {
                // A click on this action in the grid is sent as a separate event from
                // trackEmailToMyselfClicked, so the two entry points can be told apart.
                analytics.onNewActionsEmailToMyselfClickedFromActions(fromApp, orderActions, highlightedAction)
            }
        }
    }

    fun trackActionShown(action: ActionType) {
        when (action) {
            ActionType.CREATE_EMAIL -> {
                analytics.onNewActionsCreateEmailShown(fromApp, orderActions, highlightedAction)
            }
            ActionType.DICTATE_EMAIL -> {
                analytics.onNewActionsDictateEmailShown(fromApp, orderActions, highlightedAction)
            }
            ActionType.CREATE_CALL -> {
                analytics.onNewActionsCreateCallShown(fromApp, orderActions, highlightedAction)
            }
            ActionType.CREATE_EVENT -> {
                analytics.onNewActionsCreateEventShown(fromApp, orderActions, highlightedAction)
            }
            ActionType.CREATE_TASK -> {
                analytics.onNewActionsCreateTaskShown(fromApp, orderActions, highlightedAction)
            }
            ActionType.TO_MYSELF -> {
                analytics.onNewActionsEmailToMyselfShown(fromApp, orderActions, highlightedAction)
            }
        }
    }

    fun trackAllContactsClicked() {
        analytics.onNewActionsAllContactsClicked(fromApp)
    }

    /**
     * position is passed on as given; it is not checked or adjusted.
     */
    fun trackContactClicked(position: Int) {
        analytics.onNewActionsContactClicked(position, fromApp)
    }

    fun trackContactsUpdated() {
        analytics.onNewActionsContactsUpdated()
    }

    fun trackEmailToMyselfClicked() {
        analytics.onNewActionsEmailToMyselfClicked(fromApp)
    }

    fun trackDialogShown() {
        analytics.onNewActionsDialogShown(fromApp)
    }
}
