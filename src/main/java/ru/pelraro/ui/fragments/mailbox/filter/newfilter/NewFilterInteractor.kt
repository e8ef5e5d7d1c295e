/*
 * Declares the contract between the new-filter presenter and the filter logic. The presenter calls
 * the setters and actions, and the results come back through three data channels: one-off events,
 * the save button's enabled flag and the current filter state.
 */
package ru.pelraro.ui.fragments.mailbox.filter.newfilter

import ru.pelraro.march.channel.DataChannel

interface NewFilterInteractor {
    abstract class Event {
        data class SaveFilter(val account: String,
                              val filterState: FilterState,
                              val fromEmails: List<String>) : Event()
        data class InvalidEmail(val email: String) : Event()
        data class MoveTo(val account: String) : Event()
        object Finish : Event()
    }

    /**
     * The implementation starts from folder id -1 with an empty name, which it treats as no folder
     * chosen yet.
     */
    data class FilterState(val folderId: Long,
                           val folderName: String,
                           val markAsRead: Boolean,
                           val applyToInbox: Boolean)

    val eventChannel: DataChannel<Event>
    val saveButtonEnabledChannel: DataChannel<Boolean>
    val filterStateChannel: DataChannel<FilterState>

    val fromEmails: List<String>

    fun onSaveSuccess()
    fun restoreState(filterState: FilterState, fromEmails: List<String>)
    fun setApplyToInbox(current: Boolean)
    fun setMarkAsRead(current: Boolean)
    fun setFromEmails(fromEmails: List<String>)
    fun chooseFolder()
    fun setFolder(folderId: Long, folderName: String)
    fun trySaveFilter()
    fun requestContacts()
}
