/*
 * Runs a folder creation through the repository on the injected dispatcher and reports the outcome
 * through two flows. perform launches createFolder; success sets state to SUCCESS, and an
 * unrecoverable or null error sets ERROR. An access error instead emits an AccessViewState event:
 * its onSuccess callback calls perform again with the same folder, and its onCancel callback sets
 * ERROR.
 */
package ru.pelraro.ui.dialogs

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.dependencies.ViewModelDispatcher
import ru.pelraro.logic.content.AccessViewState
import ru.pelraro.logic.content.CommonError
import ru.pelraro.logic.content.impl.FoldersRepository
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.march.viewmodel.MutableEventFlow
import ru.pelraro.march.viewmodel.launchInScope

@HiltViewModel
class CreateFolderProgressViewModel @Inject constructor(
    private val foldersRepository: FoldersRepository,
    @ViewModelDispatcher private val dispatcher: CoroutineDispatcher,
) : ViewModel() {
    enum class State {
        SUCCESS,
        ERROR
    }

    /**
     * Stays null until the first attempt finishes, and a retry after an access error can set it
     * again.
     */
    val state: MutableStateFlow<State?> = MutableStateFlow(null)

    val events = MutableEventFlow<AccessViewState>()

    private suspend fun createFolder(folder: MailBoxFolder) {
        when (val result = foldersRepository.createFolder(folder)) {
            is Result.Success -> state.value = State.SUCCESS
            is Result.Failure -> when (val e = result.error) {
                // Access errors let the user retry the creation or give up with an error state
                is CommonError.Access -> events.value = AccessViewState(
                    error = e.error,
                    onSuccess = {
                        perform(folder)
                    },
                    onCancel = {
                        state.value = State.ERROR
                    }
                )
                is CommonError.Unrecoverable, null -> state.value = State.ERROR
            }
        }
    }

    /**
     * Each call launches a new coroutine, so the retry from an access error starts a fresh attempt
     * rather than resuming the old one.
     */
    fun perform(folder: MailBoxFolder) {
        launchInScope(dispatcher) {
            createFolder(folder)
        }
    }
}
