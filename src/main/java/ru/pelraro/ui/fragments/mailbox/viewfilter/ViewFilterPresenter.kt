/*
 * Defines the contract between the filter view screen and its logic: user actions come in through
 * the presenter methods, and display updates go out through View.
 */
package ru.pelraro.ui.fragments.mailbox.viewfilter

interface ViewFilterPresenter {
    fun onNewFilterId(newFilterId: String)
    fun onEditFilterRequested()
    interface View {
        fun setMarkAsRead(markAsRead: Boolean)
        fun showFromEmails(fromEmails: List<String>)
        fun showFolderName(folderName: String)
        fun showToast(message: String)
        fun openEditFilter()
    }
}
