/*
 * Connects the mark-as-spam confirmation screen to its interactor. markSpam hands the request to
 * the interactor, whose progress and event flows are observed in bind and turned into calls on the
 * View. The View can then show a spinner, an undoable-spam prompt, a spam-and-delete prompt or a
 * confirmation dialog, or close the screen. onDataSet passes the access invoker to the interactor
 * through attachAccessor.
 */
package ru.pelraro.ui.dialogs.spam

import com.fly.app.mail.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.pelraro.logic.cmd.UndoPreparedListener
import ru.pelraro.logic.content.EditorFactory
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.march.viewmodel.ViewModel
import ru.pelraro.march.viewmodel.ViewModelWithData
import ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamInteractor.Event.ConfirmConfidenceInAddressBookSpamOperation
import ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamInteractor.Event.ConfirmConfidenceInVerifiedSenderSpamOperation
import ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamInteractor.Event.ConfirmSpamAndDeleteOperation
import ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamInteractor.Event.Exit
import ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamInteractor.Event.SubmitUndoableSpamOperation
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider
import ru.pelraro.utils.StringResolver

@HiltViewModel
internal class ConfirmMarkSpamViewModel @Inject constructor(
    private val interactor: ConfirmMarkSpamInteractor,
    private val stringResolver: StringResolver,
) : ViewModelWithData<ConfirmMarkSpamViewModel.View, InteractorAccessInvoker>() {

    private fun addressBookMessage(emails: Set<String>) =
        stringResolver.getFormattedString(R.string.email_in_addressbook, emails.joinToString(", "))

    /**
     * Only counts above 1 pick the plural text, so a count of 0 or 1 gets the singular message.
     */
    private fun verifiedSenderMessage(mailsCount: Int) =
        if (mailsCount > 1) {
            stringResolver.getString(R.string.email_sender_verified_many)
        } else {
            stringResolver.getString(R.string.email_sender_verified)
        }

    override fun bind(consumer: ViewModel.FlowConsumer<View>) {
        // Each emitted Boolean toggles the spinner: true shows it and false hides it.
        consumer.observe(interactor.progressState) { state ->
            if (state) showProgress() else hideProgress()
        }

        // Each event maps to one View call. Both confidence events reuse showConfirmDialog and
        // differ only in the built message and the analytics tag passed with it.
        consumer.observe(interactor.eventFlow) {
            when (it) {
                Exit -> exit()

                is SubmitUndoableSpamOperation ->
                    showUndoableSpamDialog(it.factory, it.undoStringProvider, it.listener)

                is ConfirmSpamAndDeleteOperation -> showSpamAndDeleteDialog(
                    it.factory,
                    it.isRemoveAfterSpamNewslettersOnly,
                    it.isRemoveAfterSpamGrantedByDefault
                )

                is ConfirmConfidenceInAddressBookSpamOperation ->
                    showConfirmDialog(it.factory, addressBookMessage(it.addressBookEmails), "user_in_contacts")

                is ConfirmConfidenceInVerifiedSenderSpamOperation ->
                    showConfirmDialog(it.factory, verifiedSenderMessage(it.mailsCount), "sender_is_verified")
            }
        }
    }

    /**
     * super.onDataSet runs first, and then the same invoker is handed to the interactor.
     */
    override fun onDataSet(data: InteractorAccessInvoker) {
        super.onDataSet(data)
        interactor.attachAccessor(data)
    }

    /**
     * The arguments are forwarded unchanged. Whatever the interactor decides comes back later
     * through eventFlow, not through a return value.
     */
    fun markSpam(
        factory: EditorFactory,
        shouldShowRemoveDialog: Boolean,
        undoStringProvider: UndoStringProvider,
        listener: UndoPreparedListener,
    ) {
        interactor.requestMarkSpam(
            factory,
            shouldShowRemoveDialog,
            undoStringProvider,
            listener
        )
    }

    /**
     * The screen implements this. bind only ever calls these methods in response to interactor
     * flows.
     */
    interface View {
        fun showConfirmDialog(editorFactory: EditorFactory, message: String, analyticsTag: String)
        fun showUndoableSpamDialog(
            editorFactory: EditorFactory,
            undoStringProvider: UndoStringProvider,
            listener: UndoPreparedListener
        )

        fun showSpamAndDeleteDialog(
            editorFactory: EditorFactory,
            isRemoveAfterSpamNewslettersOnly: Boolean,
            isRemoveAfterSpamGrantedByDefault: Boolean
        )

        fun hideProgress()
        fun exit()
        fun showProgress()
    }

    companion object
}
