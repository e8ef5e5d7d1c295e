/*
 * Folder picker dialog that shows folders supplied by its view model. It passes the chosen
 * folder's id and name to sendResult with RESULT_OK. When the dialog is created with an account
 * name, building the adapter starts a listener-based load for that account. loadRealFolders
 * instead runs an access-checked load. The view model's state stream is observed from
 * onCreateView: Success replaces the adapter's folders, and AccessError finishes the host
 * activity.
 */
package ru.pelraro.ui.fragments.mailbox.dialog.folder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.MailBoxFolderEntry
import ru.pelraro.march.viewmodel.observe
import ru.pelraro.ui.dialogs.FolderSelectDialog
import ru.pelraro.ui.fragments.adapter.folders.FoldersDialogListAdapter
import ru.pelraro.ui.fragments.adapter.folders.base.BaseFoldersListAdapter

class FoldersDialog : FolderSelectDialog() {

    companion object {

        fun newInstance(
            accountName: String?,
            @StringRes titleResId: Int,
            vararg disabledFolderIds: Long,
        ): FolderSelectDialog {
            val res = FoldersDialog()
            // The base builder handles the title and the disabled ids. The account name goes under
            // its own key, which createAdapter reads back.
            val args = FolderSelectDialog.buildSimpleArguments(titleResId, null, *disabledFolderIds)
            args.putString("extra_account_name", accountName)
            res.arguments = args
            return res
        }
    }

    private val viewModel by viewModels<FoldersDialogViewModel>()

    override fun createAdapter(context: Context): BaseFoldersListAdapter<*, *> {
        val adapter = FoldersDialogListAdapter(context, folderIds)
        // A missing or null account name skips this load entirely, so the adapter gets folders
        // only through other state updates.
        requireArguments().getString("extra_account_name")
            ?.let(viewModel::loadFolders)
        return adapter
    }

    override fun onFolderSelected(folder: MailBoxFolderEntry) {
        val result = Intent()
        result.putExtra("folder_id", folder.id)
        // The name is resolved against the current activity, so the text returned matches that
        // context's resources.
        result.putExtra("folder_name", folder.getName(activity))
        sendResult(Activity.RESULT_OK, result)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        observeViewModel()
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    private fun updateFolders(folders: List<MailBoxFolder>) {
        adapter.setFolders(folders)
    }

    private fun finishActivity() {
        requireActivity().finish()
    }

    /**
     * The stream starts with an empty Success, so the first update may clear the adapter's list
     * before any load finishes.
     */
    private fun observeViewModel() {
        observe(viewModel.stateFlow) { state ->
            when (state) {
                is FoldersDialogViewModel.State.Success -> updateFolders(state.folders)
                is FoldersDialogViewModel.State.AccessError -> finishActivity()
            }
        }
    }

    override fun loadRealFolders() {
        viewModel.loadFilteredFolders(interactorAccessInvoker)
    }
}
