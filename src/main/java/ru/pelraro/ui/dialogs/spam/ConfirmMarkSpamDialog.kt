/*
 * Runs the mark-as-spam confirmation flow from a dialog that shows no UI of its own.
 * executeCommand gets a view model from the activity, passing it the activity's interactor
 * accessor, then hands it the values stored in this dialog's arguments. The view model answers
 * through the View callbacks: it opens one of three follow-up dialogs, toggles a progress spinner,
 * or exits. Build instances through the companion factories, because executeCommand reads every
 * argument with requireArguments. Each follow-up dialog targets this dialog's own targetFragment,
 * so its result goes to whoever launched this dialog.
 */
package ru.pelraro.ui.dialogs.spam

import android.os.Bundle
import com.fly.app.mail.R
import ru.pelraro.logic.cmd.UndoPreparedListener
import ru.pelraro.logic.content.EditorFactory
import ru.pelraro.logic.content.impl.EditOperationFactory
import ru.pelraro.logic.content.impl.MarkSpamOperation
import ru.pelraro.march.viewmodel.activityViewModelWithData
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.dialogs.EntityAction
import ru.pelraro.ui.dialogs.InvisibleCompleteDialog
import ru.pelraro.ui.dialogs.MarkSpamDialog
import ru.pelraro.ui.dialogs.ResultReceiverDialog
import ru.pelraro.ui.dialogs.SimpleProgressDialog
import ru.pelraro.ui.fragments.OperationConfirmDialog
import ru.pelraro.ui.fragments.mailbox.AccessorHolder
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider
import ru.pelraro.ui.utils.CastUtils
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "ConfirmMarkSpamDialog")
class ConfirmMarkSpamDialog : InvisibleCompleteDialog(),
    ConfirmMarkSpamViewModel.View {

    /**
     * Holds the spinner that showProgressDialog adds, and is set back to null once the spinner is
     * dismissed.
     */
    private var progressDialog: SimpleProgressDialog? = null

    /**
     * Stays null until executeCommand runs, so callbacks that arrive earlier cannot reach a view
     * model.
     */
    private var viewModel: ConfirmMarkSpamViewModel? = null

    override fun executeCommand() {
        LOG.d("onPerformAction()")
        // The hosting activity must be an AccessorHolder, because its interactorAccessor is passed
        // as the view model's data.
        viewModel = requireActivity().activityViewModelWithData(
            clazz = ConfirmMarkSpamViewModel::class.java,
            view = this,
            data = CastUtils.cast(requireActivity(), AccessorHolder::class.java).interactorAccessor
        )
        // The factories accept nulls, but a missing or null value makes these non-null casts throw
        // here.
        val factory = requireArguments().getSerializable(EXTRA_EDITOR_FACTORY) as EditorFactory
        val undoStringProvider = requireArguments().getSerializable(EXTRA_UNDO_MESSAGES_PROVIDER) as UndoStringProvider
        val undoPreparedListener = requireArguments().getSerializable(EXTRA_UNDO_PREPARED_LISTENER) as UndoPreparedListener
        viewModel?.markSpam(
            factory = factory,
            shouldShowRemoveDialog = shouldShowRemoveDialog(),
            undoStringProvider = undoStringProvider,
            listener = undoPreparedListener
        )
    }

    override fun showConfirmDialog(editorFactory: EditorFactory, message: String, analyticsTag: String) {
        val dialog: ResultReceiverDialog = MarkSpamDialog.newInstance(message, editorFactory, analyticsTag)
        // The address-book request code lets the target fragment tell this result apart from the
        // spam-and-delete and undoable paths.
        dialog.setTargetFragmentWithCode(targetFragment, RequestCode.MARK_SPAM_ADDRESS_BOOK)
        // Committing with allowed state loss lets the dialog be added after the host has saved its
        // state, but the transaction may then be lost.
        parentFragmentManager.beginTransaction().add(dialog, "MarkSpamComplete").commitAllowingStateLoss()
    }

    override fun showSpamAndDeleteDialog(
        editorFactory: EditorFactory,
        isRemoveAfterSpamNewslettersOnly: Boolean,
        isRemoveAfterSpamGrantedByDefault: Boolean
    ) {
        val dialog: ResultReceiverDialog = OperationConfirmDialog.newInstance(
            EditOperationFactory(editorFactory).createSpamEditOperation(),
            isRemoveAfterSpamNewslettersOnly,
            isRemoveAfterSpamGrantedByDefault
        )
        // The request code comes from the entity the factory edits, so different entities report
        // with different codes.
        dialog.setTargetFragmentWithCode(targetFragment, EntityAction.SPAM.getCode(editorFactory.entity))
        parentFragmentManager.beginTransaction().add(dialog, "MarkSpamComplete").commitAllowingStateLoss()
    }

    override fun showUndoableSpamDialog(
        editorFactory: EditorFactory,
        undoStringProvider: UndoStringProvider,
        listener: UndoPreparedListener
    ) {
        // Unlike the other two paths, this one goes through the activity's supportFragmentManager
        // and uses MARK_SPAM for both the target and the operation.
        MarkSpamOperation.Builder().setFragmentManager(requireActivity().supportFragmentManager)
            .setTargetFragment(targetFragment, RequestCode.MARK_SPAM)
            .setEditorFactory(editorFactory)
            .setUndoStringProvider(undoStringProvider)
            .setUndoPreparedListener(listener)
            .setRequestCode(RequestCode.MARK_SPAM)
            .build()
            .execute()
    }

    private fun shouldShowRemoveDialog(): Boolean {
        // Returns false when the flag was never stored, because that is getBoolean's default.
        return requireArguments().getBoolean(EXTRA_SHOW_REMOVE_DIALOG)
    }

    override fun showProgress() {
        showProgressDialog()
    }

    override fun hideProgress() {
        dismissProgressDialog()
    }

    override fun exit() {
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showProgressDialog() {
        LOG.d("showProgressDialog")
        // getText returns a CharSequence, so this cast only works when the resource holds plain,
        // unstyled text.
        val spinner = SimpleProgressDialog.newInstanceWithMessage(resources.getText(R.string.loading_progress) as String)
        progressDialog = spinner
        // The tag is added so that dismissProgressDialog can still find the spinner if the field
        // has been lost.
        parentFragmentManager
            .beginTransaction()
            .add(spinner, SELSEC_EMAIL_SPINNER_TAG)
            .commitAllowingStateLoss()
    }

    private fun dismissProgressDialog() {
        LOG.d("dismissProgressDialog")
        // Falls back to the tagged fragment when the reference was lost, e.g. after recreation
        val dialog = progressDialog ?: parentFragmentManager.findFragmentByTag(SELSEC_EMAIL_SPINNER_TAG) as
                SimpleProgressDialog?

        dialog?.apply {
            dismissAllowingStateLoss()
            progressDialog = null
        }
    }

    companion object {

        /**
         * Always asks for the remove dialog by passing true.
         */
        @JvmStatic fun createDialog(editorFactory: EditorFactory?, undoStringProvider: UndoStringProvider?,
                                    undoPreparedListener: UndoPreparedListener?):
                ConfirmMarkSpamDialog {
            return createDialogWithRemoveOption(
                editorFactory,
                true,
                undoStringProvider,
                undoPreparedListener
            )
        }

        @JvmStatic fun createDialogWithRemoveOption(editorFactory: EditorFactory?, showRemoveDialog: Boolean,
                                                    undoStringProvider: UndoStringProvider?,
                                                    undoPreparedListener: UndoPreparedListener?): ConfirmMarkSpamDialog {
            LOG.d("CheckSenderInAddressBookCompleteDialog()")
            val dialog = ConfirmMarkSpamDialog()
            // Only Serializable values survive in this Bundle, which is why executeCommand casts
            // each one back with getSerializable.
            dialog.arguments = Bundle().apply {
                putSerializable(EXTRA_EDITOR_FACTORY, editorFactory)
                putSerializable(EXTRA_UNDO_MESSAGES_PROVIDER, undoStringProvider)
                putSerializable(EXTRA_UNDO_PREPARED_LISTENER, undoPreparedListener)
                putBoolean(EXTRA_SHOW_REMOVE_DIALOG, showRemoveDialog)
            }
            return dialog
        }

        private val LOG = Log.getLog(ConfirmMarkSpamDialog::class.java)
        /**
         * These argument keys must match between createDialogWithRemoveOption and executeCommand.
         */
        private const val EXTRA_EDITOR_FACTORY = "editor_factory"
        private const val EXTRA_UNDO_PREPARED_LISTENER = "extra_undo_prepared_listener"
        private const val EXTRA_UNDO_MESSAGES_PROVIDER = "undo_messages_provider"
        private const val EXTRA_SHOW_REMOVE_DIALOG = "extra_show_remove_dialog"
        /**
         * Tag shared by showProgressDialog and dismissProgressDialog.
         */
        private const val SELSEC_EMAIL_SPINNER_TAG = "tag_selsec_emails_spinner"
    }
}
