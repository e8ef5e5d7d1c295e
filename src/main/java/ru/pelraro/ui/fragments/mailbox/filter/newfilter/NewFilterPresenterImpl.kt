/*
 * Drives the new-filter screen by passing view actions to a NewFilterInteractor and showing what
 * the interactor publishes. The interactor holds the filter state, and the init block subscribes
 * to its event, filter-state and save-button channels, so the view updates whenever they emit. On
 * first creation, initialize takes sender addresses from the arguments. After recreation it
 * rebuilds the state from the bundle that onSaveState filled, using the same companion keys.
 */
package ru.pelraro.ui.fragments.mailbox.filter.newfilter

import android.os.Bundle
import com.fly.app.mail.R
import ru.pelraro.ui.fragments.mailbox.filter.MailboxFolderNameProvider
import ru.pelraro.utils.StringResolver
import ru.pelraro.utils.rfc822.Rfc822Token

open class NewFilterPresenterImpl(private val view: NewFilterPresenter.View,
                                  private val interactor: NewFilterInteractor,
                                  protected val stringResolver: StringResolver,
                                  private val mailboxFolderNameProvider: MailboxFolderNameProvider) : NewFilterPresenter {

    init {
        // The subscriptions are made at construction, before initialize runs, so anything the
        // interactor emits while state is being restored already reaches the view.
        interactor.eventChannel.observeValues(this::handleEvent)
        interactor.filterStateChannel.observeValues(this::renderFilterState)
        interactor.saveButtonEnabledChannel.observeValues { enabled -> view.setSaveButtonEnabled(enabled) }
    }

    override fun initialize(args: Bundle, savedInstanceState: Bundle?) {
        // Argument emails are applied only on first creation; after recreation the saved bundle
        // supplies the senders instead.
        if (savedInstanceState == null) {
            val initialEmails = args.getStringArray(FILTER_FROM_EMAILS_KEY)
            // A null or empty array leaves the interactor's sender list untouched.
            if (initialEmails?.isNotEmpty() == true) {
                interactor.setFromEmails(initialEmails.toList())
                view.showFromEmails(initialEmails.toList())
            }
        }
        if (savedInstanceState == null) {
            return
        }
        val filterFolderId = savedInstanceState.getLong(FILTER_FOLDER_ID_KEY)
        // The provider's current name for the saved id takes priority; if it returns null, the
        // saved name is used, and then an empty string.
        val folderName = mailboxFolderNameProvider.getFolderName(filterFolderId) ?: savedInstanceState.getString(FILTER_FOLDER_NAME_KEY, "")
        // A missing list is restored as empty, so showFromEmails still gets a non-null list.
        val fromEmails = savedInstanceState.getStringArrayList(FILTER_FROM_EMAILS_KEY) ?: listOf()
        val markAsRead = savedInstanceState.getBoolean(FILTER_MARK_AS_READ_KEY, false)
        val applyToInbox = savedInstanceState.getBoolean(FILTER_APPLY_TO_INBOX_KEY, false)
        interactor.restoreState(NewFilterInteractor.FilterState(filterFolderId, folderName, markAsRead, applyToInbox), fromEmails)
        view.showFromEmails(fromEmails)
    }

    override fun onAddressesSelected(addresses: List<Rfc822Token>) {
        val fromEmails = addresses.mapNotNull { it.address }
        interactor.setFromEmails(fromEmails)
        view.showContactPicker()
    }

    override fun onSaveState(outState: Bundle) {
        // The channel may not hold a value yet, so each field falls back to 0L, an empty string or
        // false, which match the defaults read back in initialize.
        val stateFilterFolder = interactor.filterStateChannel.value
        val fromEmails = interactor.fromEmails
        val folderId = stateFilterFolder?.folderId ?: 0L
        val folderName = stateFilterFolder?.folderName ?: ""
        val markAsRead = stateFilterFolder?.markAsRead ?: false
        val applyToInbox = stateFilterFolder?.applyToInbox ?: false
        // Bundle needs an ArrayList, so the list is copied into one. The same key holds a String
        // array in the arguments but an ArrayList in saved state.
        outState.putStringArrayList(FILTER_FROM_EMAILS_KEY, ArrayList(fromEmails))
        outState.putLong(FILTER_FOLDER_ID_KEY, folderId)
        outState.putString(FILTER_FOLDER_NAME_KEY, folderName)
        outState.putBoolean(FILTER_MARK_AS_READ_KEY, markAsRead)
        outState.putBoolean(FILTER_APPLY_TO_INBOX_KEY, applyToInbox)
    }

    /**
     * This is open so subclasses can handle events differently. The when covers four event types
     * and passes each one's data to a single view call.
     */
    protected open fun handleEvent(event: NewFilterInteractor.Event) {
        when (event) {
            is NewFilterInteractor.Event.InvalidEmail -> {
                // Fills the invalid_email string resource with the rejected address before it is
                // shown as a toast.
                view.showToast(stringResolver.getFormattedString(R.string.invalid_email, event.email))
            }
            is NewFilterInteractor.Event.SaveFilter -> {
                view.showFilterState(event.account, event.fromEmails, event.filterState.folderId, event.filterState.markAsRead, event.filterState.applyToInbox)
            }
            is NewFilterInteractor.Event.MoveTo -> {
                view.showAccount(event.account)
            }
            is NewFilterInteractor.Event.Finish -> {
                view.finish()
            }
        }
    }

    override fun onBackPressed() {
        interactor.chooseFolder()
    }

    override fun onSaveClicked() {
        val saveButtonEnabledChannel = interactor.saveButtonEnabledChannel
        // If no value has been published yet, the button is set to disabled.
        val enabled = saveButtonEnabledChannel.value ?: false
        view.setSaveButtonEnabled(enabled)
    }

    override fun onFolderClicked() {
        view.showContactPicker()
    }

    override fun onFolderChosen(folderId: Long, folderName: String) {
        interactor.setFolder(folderId, folderName)
    }

    override fun onAddAddressClicked() {
        view.showFolderPicker()
    }

    override fun onMarkAsReadChanged(checked: Boolean) {
        interactor.setApplyToInbox(checked)
    }

    override fun onApplyToInboxChanged(checked: Boolean) {
        interactor.setMarkAsRead(checked)
    }

    override fun addFromEmail(email: String) {
        view.showInvalidEmail(email)
    }

    override fun onStop() {
        interactor.trySaveFilter()
    }

    override fun onDestroy() {
        interactor.requestContacts()
    }

    override fun onFilterAdded() {
        interactor.onSaveSuccess()
    }

    /**
     * Runs for each value of the filter-state channel and pushes the folder name and both switch
     * states to the view.
     */
    private fun renderFilterState(filterState: NewFilterInteractor.FilterState) {
        view.showFolderName(filterState.folderName)
        view.showMarkAsRead(filterState.markAsRead)
        view.showApplyToInbox(filterState.applyToInbox)
    }

    /**
     * onSaveState and initialize share these keys, so renaming one means that field is no longer
     * restored.
     */
    companion object {
        private const val FILTER_FROM_EMAILS_KEY = "from_emails"
        private const val FILTER_FOLDER_ID_KEY = "folder_id"
        private const val FILTER_FOLDER_NAME_KEY = "folder_name"
        private const val FILTER_MARK_AS_READ_KEY = "mark_as_read_key"
        private const val FILTER_APPLY_TO_INBOX_KEY = "apply_to_inbox_key"
    }

}
