/*
 * Shows a progress dialog that asks its view model to remove one folder, then reacts to the
 * outcome. The factory stores the folder id in the arguments bundle, and executeCommand reads it
 * back and starts the removal. The view model's result flow drives handleResult, which plays a
 * sound and dismisses the dialog, adding a snackbar on error. Access events are passed to
 * interactorAccessInvoker, and the snackbar host comes from the activity in onAttach.
 */
package ru.pelraro.ui.dialogs.cleanfolder.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.fly.app.mail.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.pelraro.march.viewmodel.observeFlow
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.SnackBarUpdaterHolder
import ru.pelraro.ui.dialogs.BaseCommandCompleteDialog
import ru.pelraro.ui.dialogs.cleanfolder.CleanFolderResult
import ru.pelraro.util.sound.SoundService
import ru.pelraro.util.sound.Sounds

/**
 * Progress dialog that cleans the folder passed in its arguments
 * and dismisses itself once the result is known.
 */
@AndroidEntryPoint
class CleanFolderDialog : Hilt_CleanFolderDialog() {
    private val viewModelLazy by viewModels<CleanFolderViewModel>()
    private var snackbarUpdater: SnackbarUpdater? = null

    @Inject
    lateinit var soundService: SoundService

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host activity does not implement SnackBarUpdaterHolder, and the
        // error snackbar is then skipped.
        snackbarUpdater = (activity as? SnackBarUpdaterHolder)?.getSnackbarUpdater()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        observeViewModel()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun observeViewModel() {
        viewModelLazy.apply {
            this@CleanFolderDialog.observeFlow(resultState) { handleResult(it) }
            this@CleanFolderDialog.observeFlow(accessEvents) {
                interactorAccessInvoker.notifyAccessState(it)
            }
        }
    }

    /**
     * A null result is the view model's starting value and falls to the no-op branch.
     */
    private fun handleResult(result: CleanFolderResult?) {
        when (result) {
            CleanFolderResult.Success -> {
                playResultSound()
                dismissAllowingStateLoss()
            }
            CleanFolderResult.Error -> {
                playResultSound()
                dismissAllowingStateLoss()
                // requireContext throws when the fragment is detached, so the snackbar is shown
                // only while a context exists.
                snackbarUpdater?.takeIf { context != null }
                    ?.showParams(SnackbarParams().apply {
                        message = requireContext().getString(R.string.offline_search_connection_error)
                        setDuration(2750)
                    })
            }
            else -> {}
        }
    }

    private fun playResultSound() {
        soundService.play(Sounds.getRemoveSound())
    }

    override fun executeCommand() {
        // Reads the id stored by createArguments; requireArguments throws when the dialog was
        // built without arguments.
        viewModelLazy.cleanFolder(requireArguments().getLong("folder"))
    }

    companion object {
        @JvmStatic
        fun newInstance(folderId: Long) = CleanFolderDialog().apply {
            arguments = createArguments(0, R.string.cleaning_progress, folderId);
        }

        private fun createArguments(title: Int, message: Int, folderId: Long): Bundle {
            val bundle = BaseCommandCompleteDialog.createArguments(title, message)
            bundle.putLong("folder", folderId)
            return bundle
        }
    }
}
