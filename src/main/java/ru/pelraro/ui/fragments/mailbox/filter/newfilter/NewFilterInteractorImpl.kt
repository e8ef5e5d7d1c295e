/*
 * Holds the editable state of a new mail filter (target folder, mark-as-read and apply-to-inbox
 * flags, and sender addresses) and publishes it through data channels. Every setter replaces the
 * state, then calls postState, which sends the state and a recomputed save-button flag. Saving is
 * validated separately: trySaveFilter emits InvalidEmail for the first bad address, and otherwise
 * emits SaveFilter only if canSave passes. The caller then reports completion through
 * onSaveSuccess, which emits Finish.
 */
package ru.pelraro.ui.fragments.mailbox.filter.newfilter

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.auth.Authenticator
import ru.pelraro.data.provider.ContactsProvider
import ru.pelraro.logic.content.DataManager
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.util.log.Logger
import ru.pelraro.ui.fragments.mailbox.filter.newfilter.NewFilterInteractor.FilterState

open class NewFilterInteractorImpl(
        protected val analytics: MailAppAnalytics,
        protected val account: String,
        protected val dataManager: DataManager,
        logger: Logger
) : Interactor(), NewFilterInteractor {
    override val eventChannel: DataChannel<NewFilterInteractor.Event> = dataChannel()

    override val filterStateChannel: DataChannel<NewFilterInteractor.FilterState> = dataChannel()

    override val saveButtonEnabledChannel: DataChannel<Boolean> = dataChannel()

    protected open val logger: Logger = logger.createLogger("NewFilterInteractorImpl")
    /**
     * Folder id -1 with an empty name marks that no folder has been chosen; canSave rejects it.
     */
    protected var filterState: FilterState = FilterState(-1L, "", false, false)
    /**
     * Mutated in place by setFromEmails and never reassigned; SaveFilter events receive this same
     * list object.
     */
    override val fromEmails: ArrayList<String> = ArrayList()

    /**
     * Returns the first address the validator rejects, or null when all of them pass or the list
     * is empty.
     */
    private fun findInvalidEmail(): String? = fromEmails.find { !Authenticator.MailAddressValidator.isValid(it) }

    override fun trySaveFilter() {
        logger.info("Try save filter: $filterState")
        val invalidEmail = findInvalidEmail()
        // An invalid address is reported even when no folder is chosen. When every address is
        // valid but canSave fails, nothing is emitted at all.
        if (invalidEmail != null) {
            eventChannel.setValue(NewFilterInteractor.Event.InvalidEmail(invalidEmail))
        } else if (canSave()) {
            saveFilter()
        }
    }

    /**
     * Unlike isSaveEnabled, this checks the folder id rather than the name and also needs every
     * address to be valid. For example, folder id 5 with name "" passes here, yet the button stays
     * disabled.
     */
    protected fun canSave(): Boolean =
            fromEmails.isNotEmpty() && filterState.folderId != (-1L) && hasValidEmails()

    protected fun postState() {
        filterStateChannel.setValue(filterState)
        val isSaveEnabled = isSaveEnabled(filterState, fromEmails)
        saveButtonEnabledChannel.setValue(isSaveEnabled)
        logger.info("Posting current state: $filterState, fromEmails=$fromEmails, saveButtonEnabled=$isSaveEnabled")
    }

    protected open fun saveFilter() {
        logger.info("Valid user info, saving filter. State: $filterState, fromEmail: $fromEmails")
        // The account comes from the constructor, not from the filter state.
        eventChannel.setValue(NewFilterInteractor.Event.SaveFilter(account, filterState, fromEmails))
        analytics.saveFilter(filterState.markAsRead, filterState.applyToInbox)
    }

    override fun restoreState(filterState: FilterState, fromEmails: List<String>) {
        logger.info("Restoring state. Provided state: $filterState. From emails = ${fromEmails.joinToString(", ")}")
        // The state is assigned before setFromEmails, so the one postState call inside it
        // publishes both restored values.
        this.filterState = filterState
        setFromEmails(fromEmails)
    }

    /**
     * Stores the negation of the value passed in: calling with true sets markAsRead to false.
     * setApplyToInbox below follows the same rule.
     */
    override fun setMarkAsRead(current: Boolean) {
        logger.info("Mark as read request, was $current, became ${!current}")
        filterState = filterState.copy(markAsRead = !current)
        postState()
    }

    override fun setApplyToInbox(current: Boolean) {
        logger.info("Apply to inbox request, was $current, became ${!current}")
        filterState = filterState.copy(applyToInbox = !current)
        postState()
    }

    override fun setFolder(folderId: Long, folderName: String) {
        logger.info("Chosen folder id = $folderId, name = $folderName")
        filterState = filterState.copy(folderId = folderId, folderName = folderName)
        postState()
    }

    override fun onSaveSuccess() {
        logger.info("Filter is saved successfully")
        eventChannel.setValue(NewFilterInteractor.Event.Finish)
    }

    override fun chooseFolder() {
        logger.info("Choosing folder for filter")
        eventChannel.setValue(NewFilterInteractor.Event.MoveTo(account))
    }

    override fun setFromEmails(fromEmails: List<String>) {
        logger.info("New from emails: ${fromEmails.joinToString(", ")}")
        this.fromEmails.clear()
        this.fromEmails.addAll(fromEmails)
        postState()
    }

    /**
     * Enabling the button needs only a non-blank folder name and at least one address; address
     * validity is checked later, in trySaveFilter.
     */
    private fun isSaveEnabled(state: FilterState, fromEmails: List<String>): Boolean {
        return state.folderName.isNotBlank() &&
                fromEmails.isNotEmpty()
    }

    private fun hasValidEmails(): Boolean {
        return findInvalidEmail() == null
    }

    /**
     * Clears the data manager's cached account data for the contacts authority. No event or state
     * is posted.
     */
    override fun requestContacts() {
        dataManager.clearAccountCache(ContactsProvider.getAuthority())
    }
}
