/*
 * A progress dialog that creates a mail folder through its view model and reports the outcome. The
 * folder travels in the arguments next to the base dialog's title and message, and executeCommand
 * reads it and calls perform. onCreate subscribes to the view model's state and access events
 * before calling super. SUCCESS shows a confirmation and sends RESULT_OK, while ERROR shows an
 * error message. Every emitted state, including any other value, dismisses the dialog.
 */
package ru.pelraro.ui.dialogs

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.fly.app.mail.R
import dagger.hilt.android.AndroidEntryPoint
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.AccessViewState
import ru.pelraro.march.viewmodel.observe
import ru.pelraro.util.reporter.AbstractErrorReporter
import ru.pelraro.util.reporter.AppReporter

@AndroidEntryPoint
class CreateFolderProgress : Hilt_CreateFolderProgress() {
    private val viewModel: CreateFolderProgressViewModel by viewModels()

    companion object {
        fun createArguments(title: Int, message: Int, folder: MailBoxFolder?): Bundle {
            val args = BaseCommandCompleteDialog.createArguments(title, message)
            args.putSerializable("folder", folder)
            return args
        }

        @JvmStatic
        fun newInstance(folder: MailBoxFolder?): BaseCommandCompleteDialog {
            val progress = CreateFolderProgress()
            progress.arguments = createArguments(
                0,
                R.string.folder_creating_progress,
                folder
            )
            return progress
        }
    }

    override fun executeCommand() {
        // With no arguments nothing happens. A missing or null folder entry makes the cast to a
        // non-null MailBoxFolder throw.
        arguments?.let { args ->
            val folder = args.getSerializable("folder") as MailBoxFolder
            viewModel.perform(folder)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        observe(viewModel.state) { state ->
            when (state) {
                CreateFolderProgressViewModel.State.SUCCESS -> onCreateFolderSuccess()
                CreateFolderProgressViewModel.State.ERROR -> showError()
                else -> {}
            }
            // Runs after every state value, so the dialog closes after either outcome.
            cancel()
        }
        observe(viewModel.events) { state: AccessViewState ->
            applyAccessState(state)
        }
        super.onCreate(savedInstanceState)
    }

    fun onCreateFolderSuccess() {
        AppReporter.getInstance(context)
            .createBuilder()
            .withMessage(R.string.add_folder_status_ok)
            .show()
        sendResultCode(Activity.RESULT_OK)
    }

    fun showError() {
        AbstractErrorReporter.getInstance(requireContext())
            .createBuilder()
            .withMessage(R.string.add_folder_status_error)
            .show()
    }

    fun cancel() {
        dismissAllowingStateLoss()
    }
}
