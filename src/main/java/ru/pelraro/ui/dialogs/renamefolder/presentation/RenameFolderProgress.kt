/*
 * Shows a progress dialog while a mailbox folder is renamed and reports how the rename ended.
 * newInstance packs the folder into the arguments, and executeCommand reads it back and asks
 * RenameFolderViewModel to rename it. The view model's resultState drives handleResult, which
 * dismisses the dialog, sends a result to the caller and shows a status message for each outcome.
 * If the folder argument is missing, an assertion fails and the dialog ends as an error without
 * calling the view model.
 */
package ru.pelraro.ui.dialogs.renamefolder.presentation

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.viewModels
import com.fly.app.mail.R
import dagger.hilt.android.AndroidEntryPoint
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.march.viewmodel.collectFlow
import ru.pelraro.ui.dialogs.BaseCommandCompleteDialog
import ru.pelraro.util.asserter.Assertions
import ru.pelraro.util.asserter.Descriptions
import ru.pelraro.util.reporter.AbstractErrorReporter
import ru.pelraro.util.reporter.AppReporter

@AndroidEntryPoint
class RenameFolderProgress : Hilt_RenameFolderProgress() {

    private val viewModel by viewModels<RenameFolderViewModel>()

    /**
     * Runs the rename for the folder stored by newInstance, or takes the error path when there is
     * none.
     */
    override fun executeCommand() {
        val folder = getFolderArgument()
        if (folder == null) {
            showMissingFolderError()
        } else {
            viewModel.performRename(folder)
        }
    }

    /**
     * Handles the access-denied outcome. Unlike dismissWithCancel, it sends code 101 with the
     * original folder attached, so the caller gets the folder back, and it also shows the error
     * status message.
     */
    fun finishWithFolder() {
        dismissAllowingStateLoss()
        val deliveryIntent = Intent().apply { putExtra(EXTRA_FOLDER, requireArguments().getParcelable<MailBoxFolder>(EXTRA_FOLDER) as Parcelable) }
        sendResult(101, deliveryIntent)
        AppReporter.getInstance(context).createBuilder().withMessage(R.string.rename_folder_status_error).asError().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // resultState is a StateFlow, so a new collector gets its current value at once. The
        // initial null is ignored by handleResult.
        collectFlow(viewModel.resultState) { handleResult(it) }
        collectFlow(viewModel.accessEvents) { applyAccessState(it) }
        super.onCreate(savedInstanceState)
    }

    private fun getFolderArgument(): MailBoxFolder? {
        // Null when the arguments are absent or hold no folder under EXTRA_FOLDER.
        return arguments?.getParcelable(EXTRA_FOLDER)
    }

    private fun handleResult(result: RenameFolderResult?) {
        when (result) {
            RenameFolderResult.Success -> {
                dismissWithCancel()
                showOkStatus()
            }
            RenameFolderResult.Error -> {
                dismissWithCancel()
                showErrorStatus()
            }
            RenameFolderResult.ErrorFolderAccessDenied -> finishWithFolder()
            RenameFolderResult.ErrorFolderNotExist -> {
                dismissWithCancel()
                showNotExistStatus()
            }
            // Null is the view model's starting value, before any rename has finished.
            null -> Unit
        }
    }

    private fun showNotExistStatus() {
        AppReporter.getInstance(context).createBuilder().withMessage(R.string.rename_folder_status_not_exits).asError().show()
    }

    private fun dismissWithCancel() {
        dismissAllowingStateLoss()
        sendResultCode(-1)
    }

    private fun showMissingFolderError() {
        Assertions.forTag(context, "RenameNullFolderAsserter").fail("On assert handle rename folder", Descriptions.composite(Descriptions.constant("Bundle doesn't contain extra_folder"), Descriptions.logDescription(context)))
        dismissWithCancel()
        showErrorStatus()
    }

    private fun showErrorStatus() {
        // Skipped when the dialog is no longer attached and has no context.
        context?.let { AbstractErrorReporter.getInstance(it).createBuilder().withMessage(R.string.rename_folder_status_error).asError().show() }
    }

    private fun showOkStatus() {
        AppReporter.getInstance(context).createBuilder().withMessage(R.string.rename_folder_status_ok).show()
    }

    companion object {
        private const val EXTRA_FOLDER = "extra_folder"

        @JvmStatic
        fun newInstance(folder: MailBoxFolder): RenameFolderProgress {
            val dialog = RenameFolderProgress()
            // The folder travels in the same Bundle that the base dialog builds from title and
            // message, under EXTRA_FOLDER.
            dialog.arguments = createArguments(0, R.string.folder_renaming_progress, folder)
            return dialog
        }

        private fun createArguments(title: Int, message: Int, folder: MailBoxFolder): Bundle {
            return BaseCommandCompleteDialog.createArguments(title, message).apply {
                putParcelable(
                    EXTRA_FOLDER,
                    folder
                )
            }
        }
    }
}
