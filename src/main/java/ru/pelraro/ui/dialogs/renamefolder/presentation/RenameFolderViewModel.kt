/*
 * Runs a folder rename on the injected dispatcher and publishes its outcome for
 * RenameFolderProgress. performRename launches a coroutine that calls the repository's
 * updateFolder, and renameFolder maps the returned Result onto resultState. An authorization
 * failure also puts an AccessViewState on accessEvents, carrying actions to retry the same rename
 * or to settle on Error.
 */
package ru.pelraro.ui.dialogs.renamefolder.presentation

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.dependencies.ViewModelDispatcher
import ru.pelraro.logic.content.AccessError
import ru.pelraro.logic.content.AccessViewState
import ru.pelraro.logic.content.CommonError
import ru.pelraro.logic.content.impl.FoldersRepository
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.march.viewmodel.MutableEventFlow
import ru.pelraro.march.viewmodel.launchInScope

@HiltViewModel
class RenameFolderViewModel @Inject constructor(
    private val repository: FoldersRepository,
    @ViewModelDispatcher private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Starts at null, meaning no outcome yet, and the dialog reacts only to non-null values.
     */
    val resultState = MutableStateFlow<RenameFolderResult?>(null)
    val accessEvents = MutableEventFlow<AccessViewState>()

    private suspend fun renameFolder(folder: MailBoxFolder) {
        val result = repository.updateFolder(folder)
        when (result) {
            is Result.Success -> {
                resultState.tryEmit(RenameFolderResult.Success)
            }
            is Result.Failure -> {
                val error = result.error
                if (error is CommonError.Access) {
                    when (error.error) {
                        is AccessError.AuthAccessDenied -> {
                            // The first action re-runs performRename with the same folder, and the
                            // second sets resultState to Error.
                            accessEvents.value =
                                AccessViewState(
                                    error.error,
                                    { performRename(folder) },
                                    { resultState.value = RenameFolderResult.Error }
                                )
                            resultState.value = RenameFolderResult.ErrorFolderAccessDenied
                        }
                        is AccessError.CannotResolveFolder -> {
                            resultState.value = RenameFolderResult.ErrorFolderNotExist
                        }
                        is AccessError.FolderAccessDenied -> {
                            resultState.value = RenameFolderResult.ErrorFolderAccessDenied
                        }
                    }
                } else if (error == CommonError.Unrecoverable) {
                    resultState.value = RenameFolderResult.Error
                }
            }
        }
    }

    /**
     * Returns at once, and the outcome arrives later through resultState. Each call launches
     * another rename.
     */
    fun performRename(folder: MailBoxFolder) {
        launchInScope(dispatcher) {
            renameFolder(folder)
        }
    }
}
