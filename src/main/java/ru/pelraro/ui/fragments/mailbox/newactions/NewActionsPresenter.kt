/*
 * Defines the contract between the new-actions screen and its presenter. The view side shows and
 * hides contacts, actions, a loading state and hints, opens a new email and closes itself. The
 * presenter side takes user and lifecycle events such as contact clicks, sheet expand and
 * collapse, dismissal and attachment to a context.
 */
package ru.pelraro.ui.fragments.mailbox.newactions

import android.content.Context
import ru.pelraro.ui.fragments.mailbox.newactions.model.Action
import ru.pelraro.ui.fragments.mailbox.newactions.model.ActionsViewType
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail
import ru.pelraro.ui.popup.email.ContactModel

interface NewActionsPresenter {

    interface View {

        fun showContacts()

        fun hideContacts()

        /**
         * emailToMyselfStyleInContacts defaults to null, so callers can omit it.
         */
        fun show(
            contacts: List<ContactModel>,
            actions: List<Action>,
            emailToMyselfStyleInContacts: EmailToMyselfStyle? = null,
            actionsType: ActionsViewType
        )

        fun showEmailToMyselfHint()

        fun hideActions()

        fun close()

        /**
         * Takes only contacts, so an already open sheet can have its contacts refreshed without
         * passing actions again.
         */
        fun setContactsToOpenedSheet(
            contacts: List<ContactModel>,
            emailToMyselfStyleInContacts: EmailToMyselfStyle? = null
        )

        /**
         * targetEmail is nullable, so the call also allows opening a new email with no recipient
         * given.
         */
        fun openNewEmail(targetEmail: String?, way: WayToOpenNewEmail)

        fun showLoading()

        fun hideLoading()
    }

    fun onContactClicked(contact: ContactModel, position: Int)

    fun onAllContactsClicked()

    fun onContactsUpdated()

    fun onEmailToMyselfClicked()

    fun onDialogShown()

    fun onActionsExpanded()

    fun onActionsCollapsed()

    fun onContactsRequested()

    fun onClose()

    fun onActionsDismissed()

    fun onAttach(context: Context)

    fun onShow()
}
