/*
 * Shows a progress dialog while one mail folder is deleted, then closes it and reports the outcome
 * in a snackbar. The folder is passed in the arguments built by create3 and read back in
 * executeCommand, which hands it to the view model. The dialog subscribes to the view model's
 * result and access-event flows whenever its view is created. The snackbar updater comes from the
 * host activity, so messages appear after the dialog is gone.
 */
package ru.pelraro.ui.dialogs.deletefolderprogress.presentation

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import com.fly.app.mail.R
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.march.viewmodel.observeFlow
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.SnackBarUpdaterHolder
import ru.pelraro.ui.dialogs.BaseCommandCompleteDialog
import ru.pelraro.ui.dialogs.deletefolderprogress.presentation.model.DeleteFolderProgressResult

class DeleteFolderProgressDialog : BaseCommandCompleteDialog() {

    private val views = mutableMapOf<Int, View>()

    /**
     * Set from the host activity in onAttach. It stays null when the activity is not a
     * SnackBarUpdaterHolder, and then no message is shown.
     */
    private var snackbarUpdater: SnackbarUpdater? = null

    private val viewModel by viewModels<DeleteFolderProgressViewModel>()

    private fun observeViewModel() {
        observeFlow(viewModel.resultFlow, ::handleResult)
        // Authorization prompts from the view model go to interactorAccessInvoker. Each state
        // carries onSuccess and onCancel callbacks that retry the deletion or fail it.
        observeFlow(viewModel.accessEventFlow) {
            interactorAccessInvoker.notifyAccessState(it)
        }
    }

    private fun handleResult(result: DeleteFolderProgressResult?) {
        when (result) {
            DeleteFolderProgressResult.Success -> {
                // Only a successful deletion sends RESULT_OK to the caller; the failure branches
                // just close the dialog.
                sendResultCode(Activity.RESULT_OK)
                dismissAllowingStateLoss()
                showSnackbar(R.string.delete_folder_status_ok)
            }
            DeleteFolderProgressResult.FolderNotExistError -> {
                dismissAllowingStateLoss()
                showSnackbar(R.string.delete_folder_status_not_exist)
            }
            DeleteFolderProgressResult.FolderAccessDeniedError -> {
                dismissAllowingStateLoss()
                showSnackbar(R.string.delete_folder_status_error)
            }
            DeleteFolderProgressResult.Error -> {
                dismissAllowingStateLoss()
                showSnackbar(R.string.delete_folder_status_error)
            }
            // resultFlow starts as null before any deletion finishes, so this value is ignored.
            null -> {
                // do nothing
            }
        }
    }

    private fun showSnackbar(@StringRes messageRes: Int) {
        // The dialog is already dismissed when this runs, so it returns early if the fragment has
        // been detached and context is null.
        if (snackbarUpdater == null || context == null) {
            return
        }
        val params = SnackbarParams()
        params.setMessage(requireContext().getString(messageRes))
        params.setDuration(2_750)
        snackbarUpdater?.showParams(params)
    }

    override fun executeCommand() {
        // The key must match the one written in createArguments. A missing folder gives null,
        // which the view model turns into an Error result.
        val folder = requireArguments().getParcelable<MailBoxFolder>("extra_folder")
        viewModel.deleteFolder(folder)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        snackbarUpdater = (activity as? SnackBarUpdaterHolder)?.snackbarUpdater
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        observeViewModel()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    fun clearViews() {
        views.clear()
    }

    companion object {

        @JvmStatic
        fun create3(folder: MailBoxFolder) = DeleteFolderProgressDialog().apply {
            arguments = createArguments(
                title = 0,
                message = R.string.folder_deleting_progress,
                folder = folder
            )
        }

        private fun createArguments(@StringRes title: Int, @StringRes message: Int, folder: MailBoxFolder?): Bundle {
            return BaseCommandCompleteDialog.createArguments(title, message).apply {
                putParcelable("extra_folder", folder)
            }
        }
    }
}
