package ru.pelraro.ui

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.fly.app.mail.R
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.FolderLogin
import ru.pelraro.logic.content.FoldersManager
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.fragments.InteractorAccessor

/**
 * Shows progress while the password of a protected folder is checked, then tells the host whether
 * the folder opened. A result that comes while no host is attached waits for [setHost].
 */
class FolderLoginProgressDialog : DialogFragment(), FoldersManager.FolderLoginListener {

    private var host: FolderPasswordDialogHost? = null
    private var accessor: InteractorAccessor? = null
    /** Not saved: a recreated dialog runs the check again, since the listener of an earlier run was the old instance. */
    private var started = false
    private var pendingResult: ((FolderPasswordDialogHost) -> Unit)? = null

    private val folder: MailBoxFolder
        get() = requireArguments().getSerializable(ARG_FOLDER) as MailBoxFolder

    fun setHost(host: FolderPasswordDialogHost, accessor: InteractorAccessor) {
        this.host = host
        this.accessor = accessor
        pendingResult?.let { deliver(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        android.app.ProgressDialog(requireContext()).apply {
            setMessage(getString(R.string.folder_login_progress))
            isIndeterminate = true
        }

    override fun onStart() {
        super.onStart()
        if (started) return
        val access = accessor ?: return
        started = true
        val password = requireArguments().getString(ARG_PASSWORD).orEmpty()
        access.requestAccess(onCancelled = { onCancelled(); true }, onAccessDenied = { onAccessDenied() }) { holder ->
            val dataManager = CommonDataManager.from(requireContext())
            try {
                dataManager.foldersManager.loginFolder(holder, dataManager.mailboxContext, FolderLogin(folder.id, password), this)
            } catch (e: Exception) {
                onError()
            }
        }
    }

    override fun onSuccess() = deliver { it.onFolderLoginCompleted(folder) }

    override fun onCancelled() = deliver { it.onFolderLoginCancelled(folder) }

    override fun onProfileLoaded(profile: MailboxProfile?) {}

    override fun onAccessDenied() = deliver { it.onFolderLoginDenied() }

    override fun onError() = deliver { it.onFolderLoginDenied() }

    private fun deliver(result: (FolderPasswordDialogHost) -> Unit) {
        val current = host
        if (current == null || !isAdded) {
            pendingResult = result
            return
        }
        pendingResult = null
        result(current)
        dismissAllowingStateLoss()
    }

    companion object {
        private const val ARG_FOLDER = "folder"
        private const val ARG_PASSWORD = "password"

        @JvmStatic
        fun newInstance(folder: MailBoxFolder, password: String): FolderLoginProgressDialog =
            FolderLoginProgressDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_FOLDER, folder)
                    putString(ARG_PASSWORD, password)
                }
            }
    }
}
