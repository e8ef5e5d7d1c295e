/*
 * Decides what the new-email popup shows and routes each click from it. setShowingRequired
 * subscribes to the priority-contacts state, requests contacts and can show the popup at once.
 * handleBackPressed either opens the composer directly or shows the popup, depending on the
 * contacts state and the available actions. Each click handler asks the view to navigate or show
 * an error, then calls requestDismiss(false), then reports analytics. The action set is rebuilt on
 * each use from config flags, feature support, portalEnabled and whether calendarFeature is
 * present.
 */
package ru.pelraro.ui.popup.email

import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.calendar.api.CreateEventData
import ru.pelraro.calendar.api.navigation.CalendarFeature
import ru.pelraro.config.Configuration
import ru.pelraro.interactor.FeatureSupportProvider
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.interactor.MostPriorityContactsInteractor
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.NetworkManager
import ru.pelraro.ui.calendar.CreateEventFrom
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail
import ru.pelraro.ui.popup.PopupContract
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "NewEmailPopupPresenterImpl", logLevel = Level.D)
class NewEmailPopupPresenterImpl(
    interactorFactory: InteractorFactory,
    private val view: NewEmailPopupPresenter.View,
    private val analytics: MailAppAnalytics,
    private val dataManager: DataManager,
    private val config: Configuration.NewEmailPopupConfig,
    private val featureSupportProvider: FeatureSupportProvider,
    private val portalEnabled: Boolean,
    private val calendarFeature: CalendarFeature?,
    private val networkManager: NetworkManager
) : NewEmailPopupPresenter {

    companion object {
        private val log = Log.getLog(NewEmailPopupPresenter::class.java)
    }

    /**
     * Shared contacts source: its current state value is read by buildPriorityContacts and
     * handleBackPressed, and it is observed from setShowingRequired.
     */
    private val contactsInteractor = interactorFactory.getMostPriorityContactsInteractor()

    /**
     * Each action is added only when all of its conditions hold. Task needs the config flag,
     * portalEnabled and task support, and calendar also needs a non-null calendarFeature. The set
     * can be empty, which counts toward isEmptyState.
     */
    private fun buildActions(): Set<NewEmailPopup.Actions> {
        val isEmailToMySelfSupported = config.isMyselfEnabled()
        val isCallPreferredSupported = featureSupportProvider.isCallSupported()
        val isTaskPreferredSupported = config.isTaskActionEnabled() && portalEnabled && featureSupportProvider.isTaskSupported()
        val isCalendarPreferredSupported =
            config.isEventActionEnabled() && portalEnabled && calendarFeature != null && featureSupportProvider.isCalendarSupported()

        val actions = HashSet<NewEmailPopup.Actions>()
        actions.addActionIf(isEmailToMySelfSupported, NewEmailPopup.Actions.EMAIL_TO_MYSELF)
        actions.addActionIf(isCallPreferredSupported, NewEmailPopup.Actions.CREATE_CALL)
        actions.addActionIf(isTaskPreferredSupported, NewEmailPopup.Actions.CREATE_NEW_TASK)
        actions.addActionIf(isCalendarPreferredSupported, NewEmailPopup.Actions.CREATE_NEW_EVENT)

        return actions
    }

    /**
     * Keeps buildActions a flat list of conditions; since the receiver is a set, adding an item
     * twice has no effect.
     */
    private fun HashSet<NewEmailPopup.Actions>.addActionIf(isSupported: Boolean, item: NewEmailPopup.Actions) {
        if (isSupported) {
            add(item)
        }
    }

    /**
     * Returns an empty list before any state exists. The filter runs before take, so the account's
     * own entry never uses up a slot: with a limit of 3 and contacts [account, a, b, c], the
     * result is a, b, c.
     */
    private fun buildPriorityContacts(): List<ContactModel> {
        val contactsState = contactsInteractor.stateObservable().value ?: return emptyList()
        return contactsState.contacts().filter { it.email != contactsState.account() }.take(config.getMaxPeopleInAction())
            .map { ContactModel(it.email, it.displayName) }
    }

    /**
     * True when the state's account differs from dataManager.getLastSyncToken().
     */
    private fun isNotSelfContact(contactsState: MostPriorityContactsInteractor.MostPriorityContactsState) =
        contactsState.account() != dataManager.getLastSyncToken()

    /**
     * The popup is skipped only when no action is available and, in addition, there is no state,
     * the contacts are empty or isNotSelfContact holds. If any action is present, the popup is
     * shown even with no contacts.
     */
    private fun isEmptyState(
        contactsState: MostPriorityContactsInteractor.MostPriorityContactsState?,
        actions: Set<NewEmailPopup.Actions>
    ) = (contactsState == null ||
            contactsState.contacts().isEmpty() ||
            isNotSelfContact(contactsState)) &&
            actions.isEmpty()

    override fun onCancel(way: PopupContract.CancelWay) {
        analytics.newEmailPopupCancelled(way.toString())
    }

    override fun onCreateCallClicked() {
        view.startCall()
        view.requestDismiss(false)
        analytics.newEmailPopupCreateCall()
    }

    override fun onContactClicked(contact: ContactModel, position: Int) {
        log.d("onContactClicked! Email=${contact.email}, position=$position")
        view.openComposer(contact.email, WayToOpenNewEmail.NEW_EMAIL_POPUP_CONTACT_CLICKED)
        view.requestDismiss(false)
        // Analytics receives a 1-based position, so the first contact, at position 0, is reported
        // as 1.
        analytics.newEmailPopupContactClicked(position + 1)
    }

    override fun onCreateNewEventClicked() {
        log.d("onCreateNewEventClicked")
        // Without a network the editor is not opened and an error message is shown instead; in
        // both cases the popup is dismissed and newEmailPopupCreateEvent is reported.
        if (networkManager.isNetworkAvailable()) {
            analytics.onCalendarCreateNewEvent("NEW_EMAIL_POPUP")
            view.openCalendarCreateEvent()
        } else {
            analytics.onCalendarFailedCreateNewEvent("NEW_EMAIL_POPUP")
            view.showErrorMessage(R.string.calendar_page_load_failed)
        }
        view.requestDismiss(false)
        analytics.newEmailPopupCreateEvent()
    }

    override fun setShowingRequired(showingRequired: Boolean) = with(log) {
        d("onViewReady!")
        // The observer pushes fresh contacts and actions only while the popup is showing;
        // otherwise newer state is simply read the next time the popup is built.
        contactsInteractor.stateObservable().observe {
            if (view.isPopupShowing()) {
                d("Updating contacts for opened popup!")
                view.updateContacts(buildPriorityContacts(), buildActions())
                analytics.newEmailPopupContactsUpdated()
            }
        }
        // One extra contact, since the account's own address is filtered out
        val contactsRequestSize = if (config.getMaxPeopleInAction() > 0) config.getMaxPeopleInAction() + 1 else 0
        // For example, a limit of 5 requests 6 contacts, and a limit of 0 requests none.
        contactsInteractor.requestContacts(contactsRequestSize)
        if (showingRequired) {
            d("Showing view!")
            // waitAContactLoad is false here, while handleBackPressed passes true.
            view.showPopup(buildPriorityContacts(), buildActions(), waitAContactLoad = false)
        }
    }

    override fun onEmailToMyselfClicked() = with(log) {
        d("onEmailToMyselfClicked!!")
        // The last sync token is used as the recipient address.
        view.openComposer(dataManager.getLastSyncToken(), WayToOpenNewEmail.NEW_EMAIL_POPUP_EMAIL_TO_MYSELF)
        view.requestDismiss(false)
        analytics.newEmailPopupEmailToMyselfClicked()
    }

    override fun onCreateNewTaskClicked() = with(log) {
        d("onCreateNewTaskClicked")
        view.openNewTask()
        view.requestDismiss(false)
        analytics.newEmailPopupCreateTask()
    }

    override fun onWriteNewEmailClicked() = with(log) {
        d("onWriteNewEmailClicked!")
        view.openComposer(null, WayToOpenNewEmail.NEW_EMAIL_POPUP_WRITE_EMAIL)
        view.requestDismiss(false)
        analytics.newEmailPopupWriteEmailClicked()
    }

    /**
     * The log call runs first, then the block decides between the composer and the popup.
     */
    override fun handleBackPressed() = log.d("onShowRequested!").run {
        val contactsState = contactsInteractor.stateObservable().value
        val isEmailToMyselfSupported = config.isMyselfEnabled()
        val actions = buildActions()
        // In the empty case the composer opens with the FAB_BUTTON way and no popup or popup
        // analytics.
        if (isEmptyState(contactsState, actions)) {
            view.openComposer(null, WayToOpenNewEmail.FAB_BUTTON)
        } else {
            val priorityContacts = buildPriorityContacts()
            view.showPopup(priorityContacts, actions, waitAContactLoad = true)
            analytics.newEmailPopupView(priorityContacts.size, isEmailToMyselfSupported)
        }

        // The result is true on both branches.
        true
    }

    /**
     * Does nothing when calendarFeature is null.
     */
    override fun createCalendarEvent() {
        val createContent = CreateEventFrom.NEW_EMAIL_POPUP.createContent
        val data = CreateEventData(createContent)
        calendarFeature?.createEvent(data)
    }

}
