/*
 * Defines the contract between the new-email popup's presenter and its view. The presenter
 * receives the popup's clicks, and the view carries out its decisions: opening the composer, a
 * call, a task or an event, and showing or refreshing the contacts and actions.
 */
package ru.pelraro.ui.popup.email

import androidx.annotation.StringRes
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail
import ru.pelraro.ui.popup.PopupContract

interface NewEmailPopupPresenter : PopupContract.Presenter {

    fun onCreateCallClicked()

    fun onContactClicked(contact: ContactModel, position: Int)

    fun onCreateNewEventClicked()

    fun onEmailToMyselfClicked()

    fun onCreateNewTaskClicked()

    fun onWriteNewEmailClicked()

    fun createCalendarEvent()

    interface View : PopupContract.View {

        fun startCall()

        fun openNewTask()

        fun openCalendarCreateEvent()

        fun showPopup(it: List<ContactModel>, actions: Set<NewEmailPopup.Actions>, waitAContactLoad: Boolean)

        fun updateContacts(it: List<ContactModel>, actions: Set<NewEmailPopup.Actions>)

        // The implementation passes null when no recipient is chosen, and also uses this method
        // for the email-to-myself and contact paths.
        fun openComposer(targetEmail: String?, way: WayToOpenNewEmail)

        fun showErrorMessage(@StringRes error: Int)

    }
}
