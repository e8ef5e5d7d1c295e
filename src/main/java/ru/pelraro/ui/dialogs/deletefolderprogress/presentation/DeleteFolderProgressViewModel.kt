/*
 * Runs the folder deletion on the injected dispatcher and turns the repository result into a
 * DeleteFolderProgressResult held in resultFlow, which starts as null. A missing folder and denied
 * folder access become final results. A denied authorization instead emits an AccessViewState on
 * accessEventFlow, whose callbacks either rerun deleteFolder for the same folder or settle on
 * Error.
 */
package ru.pelraro.ui.dialogs.deletefolderprogress.presentation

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
import ru.pelraro.ui.dialogs.deletefolderprogress.presentation.model.DeleteFolderProgressResult

@HiltViewModel
class DeleteFolderProgressViewModel @Inject constructor(
    @ViewModelDispatcher private val dispatcher: CoroutineDispatcher,
    private val foldersRepository: FoldersRepository,
) : ViewModel() {

    /**
     * As a StateFlow, it gives a new collector the latest result at once, and setting an equal
     * value again is not delivered a second time.
     */
    val resultFlow = MutableStateFlow<DeleteFolderProgressResult?>(null)
    val accessEventFlow = MutableEventFlow<AccessViewState>()

    private fun handleAccessError(error: CommonError.Access, folder: MailBoxFolder) {
        when (error.error) {
            is AccessError.CannotResolveFolder -> {
                resultFlow.value = DeleteFolderProgressResult.FolderNotExistError
            }
            is AccessError.FolderAccessDenied -> {
                resultFlow.value = DeleteFolderProgressResult.FolderAccessDeniedError
            }
            is AccessError.AuthAccessDenied -> {
                // An auth failure is not final. onSuccess restarts the whole deletion with the
                // same folder, so each retry can raise another prompt, while onCancel ends with
                // Error.
                accessEventFlow.value = AccessViewState(
                    error.error,
                    onSuccess = {
                        deleteFolder(folder)
                    },
                    onCancel = {
                        resultFlow.value = DeleteFolderProgressResult.Error
                    }
                )
            }
        }
    }

    private fun handleFailure(failure: Result.Failure<*, *>, folder: MailBoxFolder) {
        when (val exception = failure.error) {
            is CommonError.Access -> handleAccessError(exception, folder)
            is CommonError.Unrecoverable -> {
                resultFlow.value = DeleteFolderProgressResult.Error
            }
        }
    }

    fun deleteFolder(folder: MailBoxFolder?) {
        // A null folder fails at once without calling the repository.
        if (folder == null) {
            resultFlow.value = DeleteFolderProgressResult.Error
            return
        }
        launchInScope(dispatcher) {
            val result = foldersRepository.deleteFolder(folder)
            // A result that is neither Success nor Failure leaves resultFlow unchanged.
            if (result is Result.Success) {
                resultFlow.value = DeleteFolderProgressResult.Success
            } else if (result is Result.Failure<*, *>) {
                handleFailure(result, folder = folder)
            }
        }
    }
}
