/*
 * Defines the presenter for the new-filter screen and the view it drives. The screen calls
 * initialize with its arguments and any saved bundle, then forwards clicks, checkbox changes and
 * picker results, and stores state through onSaveState. The presenter answers through View methods
 * that show the folder, addresses, flags, invalid emails and the two pickers.
 */
package ru.pelraro.ui.fragments.mailbox.filter.newfilter

import android.os.Bundle
import ru.pelraro.utils.rfc822.Rfc822Token

interface NewFilterPresenter {

    fun initialize(args: Bundle, savedInstanceState: Bundle?)

    fun onBackPressed()
    fun onSaveClicked()
    fun onFolderClicked()
    fun onFolderChosen(folderId: Long, folderName: String)
    fun onAddressesSelected(addresses: List<Rfc822Token>)
    fun onAddAddressClicked()
    fun onMarkAsReadChanged(checked: Boolean)
    fun onApplyToInboxChanged(checked: Boolean)
    fun addFromEmail(email: String)
    fun onStop()
    fun onDestroy()
    fun onSaveState(outState: Bundle)
    fun onFilterAdded()

    interface View {
        fun showToast(message: String)
        fun finish()
        fun showAccount(account: String)
        fun setSaveButtonEnabled(needEnabledSaveButton: Boolean)
        // Shows the whole form in one call, while the show* methods below each update a single
        // field.
        fun showFilterState(account: String, fromEmails: List<String>, folderId: Long, markAsRead: Boolean,
                            applyToInbox: Boolean)

        fun showInvalidEmail(email: String)
        fun showFolderPicker()
        fun showContactPicker()
        fun showFolderName(folderName: String)
        fun showMarkAsRead(markAsRead: Boolean)
        fun showApplyToInbox(applyToInbox: Boolean)
        fun showFromEmails(fromEmails: List<String>)
    }
}
