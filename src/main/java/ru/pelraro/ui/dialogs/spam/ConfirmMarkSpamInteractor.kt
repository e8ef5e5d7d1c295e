/*
 * Defines the contract behind the confirm-spam view model. requestMarkSpam takes the same four
 * inputs that the dialog reads from its arguments. Results come back as Event values on eventFlow,
 * while progressState holds a Boolean for spinner visibility. attachAccessor receives an
 * InteractorAccessInvoker.
 */
package ru.pelraro.ui.dialogs.spam

import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelraro.logic.cmd.UndoPreparedListener
import ru.pelraro.logic.content.EditorFactory
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.march.viewmodel.MutableEventFlow
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider

interface ConfirmMarkSpamInteractor {

    val eventFlow: MutableEventFlow<Event>

    /**
     * A StateFlow always holds a current value, so a new collector sees the latest progress state
     * at once.
     */
    val progressState: MutableStateFlow<Boolean>

    fun requestMarkSpam(
        factory: EditorFactory,
        shouldShowRemoveDialog: Boolean,
        undoStringProvider: UndoStringProvider,
        listener: UndoPreparedListener
    )

    fun attachAccessor(accessor: InteractorAccessInvoker)

    /**
     * Each Event carries the data needed to open its follow-up step. Exit carries nothing and is a
     * single shared object.
     */
    sealed class Event {
        data class ConfirmSpamAndDeleteOperation(
            val factory: EditorFactory,
            val isRemoveAfterSpamNewslettersOnly: Boolean,
            val isRemoveAfterSpamGrantedByDefault: Boolean
        ) : Event()

        data class ConfirmConfidenceInAddressBookSpamOperation(
            val addressBookEmails: Set<String>,
            val factory: EditorFactory
        ) : Event()

        // mailsCount is the number of messages affected, and the receiver can show it in its
        // confirmation text.
        data class ConfirmConfidenceInVerifiedSenderSpamOperation(
            val factory: EditorFactory,
            val mailsCount: Int
        ) : Event()

        data class SubmitUndoableSpamOperation(
            val factory: EditorFactory,
            val undoStringProvider: UndoStringProvider,
            val listener: UndoPreparedListener
        ) : Event()

        object Exit : Event()
    }
}
