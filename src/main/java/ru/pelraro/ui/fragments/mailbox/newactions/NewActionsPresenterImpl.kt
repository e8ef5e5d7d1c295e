/*
 * Builds the quick actions for the new-mail popup from configuration and feature support, and
 * gives the view those actions together with a list of priority contacts. The constructor picks
 * the action order for the current app and creates each enabled action through a grid or list
 * factory. It sorts the actions by their configured position, reorders them for the grid, and then
 * builds the analytics helper from the final list. Contacts come from a shared interactor whose
 * state is read on demand and also observed, so an open sheet is refreshed when contacts arrive.
 * Most callbacks forward to the view and record an analytics event.
 */
package ru.pelraro.ui.fragments.mailbox.newactions

import android.content.Context
import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.calendar.api.CreateEventData
import ru.pelraro.calendar.api.navigation.CalendarFeature
import ru.pelraro.config.Configuration
import ru.pelraro.interactor.FeatureSupportProvider
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.NetworkManager
import ru.pelraro.portal.kit.PortalKit
import ru.pelraro.ui.calendar.CreateEventFrom
import ru.pelraro.ui.fragments.mailbox.newactions.factory.ActionFactory
import ru.pelraro.ui.fragments.mailbox.newactions.factory.GridActionFactory
import ru.pelraro.ui.fragments.mailbox.newactions.factory.ListActionFactory
import ru.pelraro.ui.fragments.mailbox.newactions.model.Action
import ru.pelraro.ui.fragments.mailbox.newactions.model.ActionType
import ru.pelraro.ui.fragments.mailbox.newactions.model.ActionWithPosition
import ru.pelraro.ui.fragments.mailbox.newactions.model.ActionsViewType
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail
import ru.pelraro.ui.popup.email.ContactModel
import ru.pelraro.utils.StringResolver

class NewActionsPresenterImpl(
    interactorFactory: InteractorFactory,
    featureSupportProvider: FeatureSupportProvider,
    isPortalEnabled: Boolean,
    private val view: NewActionsPresenter.View,
    analytics: MailAppAnalytics,
    private val dataManager: DataManager,
    private val calendarFeature: CalendarFeature?,
    configuration: Configuration,
    private val stringResolver: StringResolver,
    private val networkManager: NetworkManager,
) : NewActionsPresenter {

    companion object {
        /**
         * Order used when the current app id has no entry in actionsByApp. It lists neither
         * DICTATE_EMAIL nor TO_MYSELF, so those two actions never appear without an app entry.
         */
        private val defaultActionOrder = listOf(
            ActionType.CREATE_CALL.name,
            ActionType.CREATE_EVENT.name,
            ActionType.CREATE_EMAIL.name,
            ActionType.CREATE_TASK.name,
        )
    }

    private val mostPriorityContactsInteractor = interactorFactory.getMostPriorityContactsInteractor()
    private val newActionsConfig = configuration.newActionsConfig
    /**
     * Upper bound on the contacts handed to the view. getPriorityContacts cuts the filtered list
     * to this size, and onShow requests one more than this.
     */
    private val contactsLimit = newActionsConfig.maxPeopleInAction
    /**
     * Configured 1-based highlight. 0, which is also the value when the app has no entry, means
     * nothing is highlighted. getHighlightedActionName reads it again against the final list.
     */
    private var highlightedPosition = 0
    /**
     * Assigned once in init, before the analytics helper is built. describeActions and
     * getHighlightedActionName read it, so they must not run earlier.
     */
    private lateinit var actions: List<Action>
    private lateinit var newActionsAnalytics: NewActionsAnalytics

    init {
        run {
            // Task and event actions need both their config switch and the portal. The event
            // action also needs a calendarFeature instance, and isCalendarSupported is compared
            // with true, so a null result hides it.
            val showCreateTaskAction = newActionsConfig.isTaskActionEnabled && isPortalEnabled && featureSupportProvider.isCreateTaskSupported()
            val showDictateAction = featureSupportProvider.isDictateEmailSupported()
            val showCreateCallAction = featureSupportProvider.isCallSupported()
            val showCreateEventAction = newActionsConfig.isEventActionEnabled && isPortalEnabled && calendarFeature != null && featureSupportProvider.isCalendarSupported() == true
            // Without a current portal app, the fixed key MailAppWithoutPortal selects the per-app
            // entry.
            val currentAppId = PortalKit.getCurrentAppId() ?: "MailAppWithoutPortal"
            val activeAppConfig = newActionsConfig.actionsByApp[currentAppId]
            val actionsOrder = activeAppConfig?.actions ?: defaultActionOrder
            highlightedPosition = activeAppConfig?.highlightedPosition ?: 0
            // The configured highlighted position is 1-based
            val highlightedItemIndex = highlightedPosition - 1
            val actionsViewType: ActionsViewType = getActionsViewType()
            val actionFactory: ActionFactory = if (actionsViewType == ActionsViewType.GRID) GridActionFactory() else ListActionFactory()
            var actionsWithPositions = ArrayList<ActionWithPosition>()
            val emailActionIndex = actionsOrder.indexOf(ActionType.CREATE_EMAIL.name)
            // indexOf returns -1 for a type missing from the order. createAction runs before
            // addIfPresent checks the condition, so the factory is called for every type, and only
            // the contains checks keep such entries out.
            addIfPresent(actionsWithPositions, condition = actionsOrder.contains(ActionType.CREATE_EMAIL.name), actionWithPosition = createAction(emailActionIndex, highlightedItemIndex, ActionType.CREATE_EMAIL, actionFactory))
            val dictateEmailActionIndex = actionsOrder.indexOf(ActionType.DICTATE_EMAIL.name)
            addIfPresent(actionsWithPositions, condition = showDictateAction && actionsOrder.contains(ActionType.DICTATE_EMAIL.name), actionWithPosition = createAction(dictateEmailActionIndex, highlightedItemIndex, ActionType.DICTATE_EMAIL, actionFactory))
            val callActionIndex = actionsOrder.indexOf(ActionType.CREATE_CALL.name)
            addIfPresent(actionsWithPositions, condition = showCreateCallAction && actionsOrder.contains(ActionType.CREATE_CALL.name), actionWithPosition = createAction(callActionIndex, highlightedItemIndex, ActionType.CREATE_CALL, actionFactory))
            val eventActionIndex = actionsOrder.indexOf(ActionType.CREATE_EVENT.name)
            addIfPresent(actionsWithPositions, condition = showCreateEventAction && actionsOrder.contains(ActionType.CREATE_EVENT.name), actionWithPosition = createAction(eventActionIndex, highlightedItemIndex, ActionType.CREATE_EVENT, actionFactory))
            val taskActionIndex = actionsOrder.indexOf(ActionType.CREATE_TASK.name)
            addIfPresent(actionsWithPositions, condition = showCreateTaskAction && actionsOrder.contains(ActionType.CREATE_TASK.name), actionWithPosition = createAction(taskActionIndex, highlightedItemIndex, ActionType.CREATE_TASK, actionFactory))
            val emailToMySelfActionIndex = actionsOrder.indexOf(ActionType.TO_MYSELF.name)
            addIfPresent(actionsWithPositions, condition = actionsOrder.contains(ActionType.TO_MYSELF.name), actionWithPosition = createAction(emailToMySelfActionIndex, highlightedItemIndex, ActionType.TO_MYSELF, actionFactory))
            if (actionsWithPositions.size > 1) {
                // Position is the type's index in actionsOrder, so sorting replaces the fixed
                // order in which the types were added. For example, the order [CREATE_TASK,
                // CREATE_EMAIL] puts the task first.
                actionsWithPositions.sortBy(ActionWithPosition::position)
            }
            // Runs after sorting, so the highlight flags already set by index stay with their
            // actions while their on-screen places change.
            if (getActionsViewType() == ActionsViewType.GRID) {
                actionsWithPositions = reorderForGrid(actionsWithPositions)
            }
            actions = actionsWithPositions.map(ActionWithPosition::action)
            // Built last because describeActions and getHighlightedActionName read actions.
            newActionsAnalytics = NewActionsAnalytics(analytics, currentAppId, describeActions(), getHighlightedActionName())
        }

        // Registered after the run block, so actions and newActionsAnalytics are set before any
        // emission is handled. Empty results are ignored, which leaves the contacts the view
        // already shows in place.
        mostPriorityContactsInteractor.stateObservable().observeValues {
            val priorityContacts = getPriorityContacts()

            if (priorityContacts.isNotEmpty()) {
                newActionsAnalytics.trackContactsUpdated()
                val containsToMyself = actions.any { it.type == ActionType.TO_MYSELF }
                // The email-to-myself style is sent only when no TO_MYSELF action exists;
                // otherwise the call leaves the style out.
                if (containsToMyself) {
                    view.setContactsToOpenedSheet(priorityContacts)
                } else {
                    view.setContactsToOpenedSheet(priorityContacts, createEmailToMyselfStyle())
                }
            }
        }
    }

    private fun createAction(itemPosition: Int,
                             highlightedPosition: Int,
                             type: ActionType,
                             actionFactory: ActionFactory): ActionWithPosition? {
        // The flag is true when the type's index in actionsOrder equals the 0-based highlight
        // index. The factory may return null, and then no entry is produced.
        val action = actionFactory.create(type, highlightedPosition == itemPosition)
        return action?.let { ActionWithPosition(itemPosition, it) }
    }

    private fun createEmailToMyselfStyle(): EmailToMyselfStyle {
        return newActionsConfig.emailToMyselfStyle.let {
            EmailToMyselfStyle(
                iconStyle = it.iconColor.mapStyle(),
                title = resolveTitle(it.title).orEmpty(),
                titleTypeface = it.titleTypeface.mapTypeface(),
                titleFontFamily = it.iconTint,
                titleTextColor = it.titleTextColor.mapStyle()
            )
        }
    }

    private fun Configuration.NewActionsConfig.EmailToMyselfStyle.Style.mapStyle(): EmailToMyselfStyle.Style {
        // A when expression must cover every config value, so a new config constant fails
        // compilation here until it is mapped.
        return when (this) {
            Configuration.NewActionsConfig.EmailToMyselfStyle.Style.DEFAULT -> EmailToMyselfStyle.Style.DEFAULT
            Configuration.NewActionsConfig.EmailToMyselfStyle.Style.ACCENT -> EmailToMyselfStyle.Style.ACCENT
        }
    }

    private fun Configuration.NewActionsConfig.EmailToMyselfStyle.Typeface.mapTypeface(): EmailToMyselfStyle.Typeface {
        // Same exhaustive mapping as mapStyle, applied to the typeface.
        return when (this) {
            Configuration.NewActionsConfig.EmailToMyselfStyle.Typeface.DEFAULT -> EmailToMyselfStyle.Typeface.DEFAULT
            Configuration.NewActionsConfig.EmailToMyselfStyle.Typeface.BOLD -> EmailToMyselfStyle.Typeface.BOLD
        }
    }

    private fun getActionsViewType(): ActionsViewType {
        // Exhaustive over the config style, so both init and onShow always get a concrete view
        // type.
        return when (newActionsConfig.actionsViewType) {
            Configuration.NewActionsConfig.ActionsStyle.GRID -> ActionsViewType.GRID
            Configuration.NewActionsConfig.ActionsStyle.LIST -> ActionsViewType.LIST
        }
    }

    private fun getPriorityContacts(): List<ContactModel> {
        // Reads the current interactor state without subscribing. A null state or a null contact
        // list yields an empty list.
        return mostPriorityContactsInteractor.stateObservable().value.let {
            val contacts = it?.contacts()
            if (it != null && contacts != null) {
                // Drops the contact whose email equals the state's account, then caps the list at
                // contactsLimit. For example, limit 3 with 4 fetched contacts, one of them the
                // account, leaves 3.
                contacts.filter { contact ->
                    contact.email != it.account()
                }.take(contactsLimit).map { contact -> ContactModel(contact.email, contact.displayName) }
            } else {
                emptyList()
            }
        }
    }

    private fun resolveTitle(titleDynamicStringKey: String?): String? {
        // A null or blank key skips the lookup.
        val title = if (titleDynamicStringKey.isNullOrBlank()) {
            null
        } else {
            stringResolver.getDynamicString(titleDynamicStringKey)
        }
        // isBlank() != false is true for both a null and a blank title, so either one falls back
        // to the built-in to-myself string.
        return if (title?.isBlank() != false) {
            stringResolver.getString(R.string.mail_to_myself_from_shortcut)
        } else {
            title
        }
    }

    private fun getHighlightedActionName(): String {
        // Indexes the final list, already filtered and possibly reordered for the grid, with the
        // 1-based value. For example, highlightedPosition 3 with 2 actions returns
        // NOT_HIGHLIGHTED.
        return if (highlightedPosition <= 0 || highlightedPosition - 1 >= actions.size) {
            "NOT_HIGHLIGHTED"
        } else {
            actions[highlightedPosition - 1].type.name
        }
    }

    // Keeps the first half in order and appends the second half reversed
    private fun reorderForGrid(actionsWithPositions: ArrayList<ActionWithPosition>): ArrayList<ActionWithPosition> {
        // Ceiling of size / 2. Five actions A to E give 3, so the result is A, B, C, E, D; four
        // give 2, so A, B, D, C.
        val halfEmailActionsCount = actionsWithPositions.size / 2 + actionsWithPositions.size % 2
        val reorderedActions = ArrayList<ActionWithPosition>()
        reorderedActions.addAll(actionsWithPositions.subList(0, halfEmailActionsCount))
        reorderedActions.addAll(actionsWithPositions.subList(halfEmailActionsCount, actionsWithPositions.size).reversed())
        return reorderedActions
    }

    override fun onAttach(context: Context) {
        val eventData = CreateEventData(createdFrom = CreateEventFrom.NEW_EMAIL_POPUP.getCreateContent())

        // The ?. call skips creation when calendarFeature is null; the click is recorded either
        // way.
        calendarFeature?.createEvent(eventData)
        newActionsAnalytics.trackActionClicked(ActionType.CREATE_EVENT)
    }

    override fun onShow() {
        val state = mostPriorityContactsInteractor.stateObservable().value
        // Requests only when no state exists yet. It asks for contactsLimit + 1 so that after the
        // entry matching the account is filtered out, up to contactsLimit contacts can remain.
        if (state == null) {
            mostPriorityContactsInteractor.requestContacts(contactsLimit + 1)
        }

        val actionsViewType = getActionsViewType()
        val containsToMyself = actions.any { it.type == ActionType.TO_MYSELF }
        if (containsToMyself) {
            // Shows whatever contacts are cached now, possibly none; contacts that arrive later
            // reach the sheet through the observer set up in init.
            view.show(getPriorityContacts(), actions, null, actionsViewType)
        } else {
            view.show(getPriorityContacts(), actions, createEmailToMyselfStyle(), actionsViewType)
        }
        newActionsAnalytics.trackDialogShown()
        // Records one shown event per action, in display order.
        actions.forEach { newActionsAnalytics.trackActionShown(it.type) }
    }

    private fun addIfPresent(actionsWithPositions: ArrayList<ActionWithPosition>,
                             condition: Boolean,
                             actionWithPosition: ActionWithPosition?) {
        // Both checks must pass. The condition covers config and feature support, and a null means
        // the factory made no action for this type.
        if (condition && actionWithPosition != null) {
            actionsWithPositions.add(actionWithPosition)
        }
    }

    private fun describeActions(): String {
        // Comma-joined type names in display order, passed once to the analytics helper when it is
        // built.
        return actions.joinToString(",") { it.type.name }
    }

    override fun onContactClicked(contact: ContactModel, position: Int) {
        // The position comes from the view and is used only for analytics.
        view.openNewEmail(contact.email, WayToOpenNewEmail.NEW_ACTION_DIALOG_CONTACT_CLICKED)
        newActionsAnalytics.trackContactClicked(position)
    }

    override fun onAllContactsClicked() {
        if (networkManager.isNetworkAvailable()) {
            view.showEmailToMyselfHint()
        } else {
            view.hideActions()
        }
    }

    override fun onActionsDismissed() {
        view.hideContacts()
        newActionsAnalytics.trackActionClicked(ActionType.CREATE_CALL)
    }

    override fun onContactsUpdated() {
        view.openNewEmail(dataManager.lastSyncToken, WayToOpenNewEmail.NEW_ACTION_DIALOG_EMAIL_TO_MYSELF)
        newActionsAnalytics.trackEmailToMyselfClicked()
    }

    override fun onEmailToMyselfClicked() {
        view.showContacts()
        newActionsAnalytics.trackActionClicked(ActionType.CREATE_TASK)
    }

    override fun onDialogShown() {
        view.openNewEmail(null, WayToOpenNewEmail.NEW_ACTION_DIALOG_WRITE_EMAIL)
        newActionsAnalytics.trackActionClicked(ActionType.CREATE_EMAIL)
    }

    override fun onActionsExpanded() {
        view.hideLoading()
        newActionsAnalytics.trackAllContactsClicked()
    }

    override fun onActionsCollapsed() {
        // Reuses onContactsUpdated to open the email, then records a separate TO_MYSELF click
        // event.
        onContactsUpdated()
        newActionsAnalytics.trackActionClicked(ActionType.TO_MYSELF)
    }

    override fun onContactsRequested() {
        view.showLoading()
        newActionsAnalytics.trackActionClicked(ActionType.DICTATE_EMAIL)
    }

    override fun onClose() {
        view.close()
    }
}
