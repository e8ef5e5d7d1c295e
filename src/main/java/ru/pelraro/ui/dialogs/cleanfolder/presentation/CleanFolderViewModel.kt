/*
 * Removes a folder through the repository and publishes the outcome for the dialog. cleanFolder
 * runs the removal on the injected dispatcher. Success sets resultState, and failures go to
 * handleFailure, which either emits an access event carrying retry and cancel actions or sets an
 * error result.
 */
package ru.pelraro.ui.dialogs.cleanfolder.presentation

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelraro.dependencies.ViewModelDispatcher
import ru.pelraro.logic.content.AccessViewState
import ru.pelraro.logic.content.CommonError
import ru.pelraro.logic.content.impl.FoldersRepository
import ru.pelraro.march.viewmodel.MutableEventFlow
import ru.pelraro.march.viewmodel.launchInScope
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.ui.dialogs.cleanfolder.CleanFolderResult

@HiltViewModel
class CleanFolderViewModel @Inject constructor(
    private val repository: FoldersRepository,
    @ViewModelDispatcher private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Starts as null so observers see no result yet; being a StateFlow, assigning Error while it
     * already holds Error emits nothing new.
     */
    val resultState = MutableStateFlow<CleanFolderResult?>(null)
    val accessEvents = MutableEventFlow<AccessViewState>()

    fun cleanFolder(folderId: Long) {
        launchInScope(dispatcher) {
            val result = repository.removeFolderById(folderId)
            when (result) {
                is Result.Success -> {
                    resultState.value = CleanFolderResult.Success
                }
                is Result.Failure -> handleFailure(result, folderId)
            }
        }
    }

    /**
     * Access errors reach the dialog as access events; any other error sets an error result and
     * closes the dialog.
     */
    private fun handleFailure(failure: Result.Failure<*, *>, folderId: Long) {
        // The first lambda reruns cleanFolder with the same id; the second reports Error, which
        // makes the dialog dismiss itself.
        when (val error = failure.error) {
            is CommonError.Access -> accessEvents.value =
                AccessViewState(
                    error.error,
                    { cleanFolder(folderId) },
                    { resultState.value = CleanFolderResult.Error }
                )

            is CommonError.Unrecoverable -> {
                resultState.value = CleanFolderResult.Error
            }
            else -> {
                resultState.value = CleanFolderResult.Error
            }
        }
    }
}
